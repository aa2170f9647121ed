/*
 * Turns incoming chat socket commands into system notifications. showNotification keeps only text
 * and image messages from other users, looks up the sender's nickname in the local user table, and
 * posts one notification per sender and room that opens the chat with that sender. delete removes
 * every shown notification tagged with a given user's id. One shared instance, built on first use,
 * serves both calls.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.dorrimex.chat.R;
import com.dorrimex.android.chat.consts.MessageType2;
import com.google.gson.Gson;

import app.chat.entity.ChatRoomContent;
import app.chat.entity.CommandMessage;
import app.chat.model.ChatMessage;
import app.common.PendingIntentFlags;
import app.context.AppContext;
import app.user.model.User;
import di.AppComponent;
import session.UserSession;

/**
 * Posts a notification for each chat message that another user sends me (text or image commands
 * from the chat socket); tapping it opens the chat with that user.
 */
public class ChatNotificationManager {

    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance from any
     * thread.
     */
    private static volatile ChatNotificationManager instance;

    public static ChatNotificationManager getInstance() {
        if (instance == null) {
            synchronized (ChatNotificationManager.class) {
                if (instance == null) {
                    instance = new ChatNotificationManager();
                }
            }
        }
        return instance;
    }

    public void showNotification(CommandMessage command) {
        if (command == null || TextUtils.isEmpty(command.jsonBody)
                || (command.msgType != MessageType2.TEXT.getType() && command.msgType != MessageType2.IMAGE.getType())) {
            return;
        }
        ChatMessage message = new Gson().fromJson(command.jsonBody, ChatMessage.class);
        if (message == null || TextUtils.isEmpty(message.postUserId) || message.postUserId.equals(UserSession.getUserId())) {
            return;
        }
        Context context = AppContext.instance.getContext();
        User sender = AppComponent.from(context).getDatabase().userDao().findUser(message.postUserId);
        // Falls back to the raw user id when the sender is not stored locally or has no nickname.
        String title = sender != null && !TextUtils.isEmpty(sender.nickname) ? sender.nickname : message.postUserId;
        String text = command.msgType == MessageType2.IMAGE.getType()
                ? context.getString(R.string.cht_notification_image)
                : ChatRoomContent.fromDto(message).getDetails().text;

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists makes no second channel, so doing this on
            // every message still leaves one chat channel.
            manager.createNotificationChannel(new NotificationChannel("chat_channel",
                    context.getString(R.string.cht_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // An implicit intent: the action is the package name plus .OPEN_CHAT_ROOM, so it reaches
        // the activity that declares that action.
        Intent intent = new Intent(context.getPackageName() + ".OPEN_CHAT_ROOM");
        intent.putExtra("key_user_id", message.postUserId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The room id's hash is both the request code and the notification id; a null room id
        // gives 0, so all such messages share one slot.
        int id = message.chatRoomId == null ? 0 : message.chatRoomId.hashCode();
        PendingIntent open = PendingIntent.getActivity(context, id, intent,
                PendingIntentFlags.withImmutable(PendingIntent.FLAG_UPDATE_CURRENT));
        // Tag plus id identify the notification, so a new message from the same sender in the same
        // room replaces the one shown, and FLAG_UPDATE_CURRENT gives its intent the new extras.
        manager.notify(message.postUserId, id, new NotificationCompat.Builder(context, "chat_channel")
                .setSmallIcon(R.drawable.scw_ic_logo_light)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }

    /** Removes the notifications of the conversation with that user (its messages are on screen now). */
    public void delete(User user) {
        Context context = AppContext.instance.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Matches on the tag, which showNotification sets to the sender's user id, so that user's
        // notifications from every room are removed.
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            if (user.userId.equals(shown.getTag())) {
                manager.cancel(shown.getTag(), shown.getId());
            }
        }
    }
}
