/*
 * Handles the response to deleteP2pChatCall from the pending info panel. An error dismisses the
 * loading dialog and shows a toast. A returned DefaultCommand is wrapped in a ChatCommand and
 * queued on the shared CommandDispatcher, and RoomActionCallback then finishes the work. Both
 * paths call the base handler first.
 */
package com.dorrimex.android.chat.ui.chatroom;

import app.chat2.ChatErrorHandler;

import chat.command.ChatCommand;
import chat.command.CommandDispatcher;

import app.chat.model.DefaultCommand;

import common.ui.ToastHelper;

class RoomLoadTask extends ChatErrorHandler<DefaultCommand> {

    final ChatRoomContentActivity activity;

    RoomLoadTask(ChatRoomContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.getLoadingDialog().dismiss();
        ToastHelper.showMessage(null);
    }

    @Override
    public void onSuccess(DefaultCommand result) {
        super.onSuccess(result);
        CommandDispatcher.getInstance().enqueue(ChatCommand.ofMessageWithoutCallback(result)
                .setCallback(new RoomActionCallback(this)));
    }
}
