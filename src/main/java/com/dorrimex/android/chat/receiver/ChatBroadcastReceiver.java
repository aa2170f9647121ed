/*
 * Sends a message to several users when it receives a broadcast whose action ends in
 * ".SEND_MESSAGE_TO_USERS". The message and recipient ids come from a parcelable extra. Each
 * message is sent through the chat REST service on an RxJava io thread. The command in every
 * successful reply goes to the command dispatcher, the same queue the socket feeds. The current
 * user is skipped, and sending stops if the session logs out partway through.
 */
package com.dorrimex.android.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import app.network.api.ApiServices;
import app.network.api.ChatService;

import retrofit2.Response;

import chat.command.ChatCommand;
import chat.command.CommandDispatcher;

import com.dorrimex.android.common.data.SendMessageToUsersData;

import io.reactivex.schedulers.Schedulers;

import app.chat.model.DefaultCommand;
import app.chat.model.SendMessageRequest;

import session.UserSession;

public class ChatBroadcastReceiver extends BroadcastReceiver {
    public final void handleSendMessage(Context context, Intent intent) {
        SendMessageToUsersData data = intent.getParcelableExtra("extra_data");
        // A missing or invalid extra means nothing is sent and no background work starts.
        if (data != null && data.isValid()) {
            // The blocking execute() calls below run on Schedulers.io, not the receiver's main
            // thread.
            io.reactivex.Completable.fromAction(new io.reactivex.functions.Action() {
                @Override
                public void run() throws Exception {
                    String currentUserId = UserSession.INSTANCE.getUserId();
                    // With no signed-in user id, no sends are attempted at all.
                    if (TextUtils.isEmpty(currentUserId)) {
                        return;
                    }
                    ChatService api = ApiServices.getInstance().getChatService();
                    for (String userId : data.getUserId()) {
                        // The session is checked before each send, so a logout mid-loop stops the
                        // remaining recipients.
                        if (!UserSession.INSTANCE.isLoggedIn()) {
                            break;
                        }
                        // A user is never sent a message from themselves, even if listed.
                        if (TextUtils.equals(currentUserId, userId)) {
                            continue;
                        }
                        SendMessageRequest request = new SendMessageRequest();
                        request.targetUserId = userId;
                        request.text = data.getMessage();
                        Response<DefaultCommand> response;
                        try {
                            response = api.sendChatMessageCall(request).execute();
                        } catch (IOException e) {
                            Log.w("ChatBroadcastReceiver", "Sending message to user failed", e);
                            continue;
                        }
                        // Non-2xx responses and empty bodies are dropped without logging.
                        if (response.isSuccessful()) {
                            DefaultCommand command = response.body();
                            if (command != null) {
                                CommandDispatcher.getInstance().enqueue(ChatCommand.ofMessageWithoutCallback(command));
                            }
                        }
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // String.valueOf turns a null action into "null", so a bare intent is ignored instead of
        // throwing.
        if (String.valueOf(intent.getAction()).endsWith(".SEND_MESSAGE_TO_USERS")) {
            handleSendMessage(context, intent);
        }
    }
}
