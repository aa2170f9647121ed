/*
 * Handles the response to acceptUserRequest from the pending info panel. Neither override calls
 * its base method. An error dismisses the loading dialog and shows a toast. On success the
 * returned command is queued on CommandDispatcher, and RoomQueryCallback dismisses the dialog when
 * it ends.
 */
package com.dorrimex.android.chat.ui.chatroom;

import chat.command.ChatCommand;
import chat.command.CommandDispatcher;

import app.chat.model.DefaultCommand;

import common.ui.ToastHelper;

import app.network.ApiCallback;

class RoomQueryTask extends ApiCallback<DefaultCommand> {

    final ChatRoomContentActivity activity;

    RoomQueryTask(ChatRoomContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        activity.getLoadingDialog().dismiss();
        ToastHelper.showMessage(null);
    }

    @Override
    public void onSuccess(DefaultCommand defaultCommand) {
        CommandDispatcher.getInstance().enqueue(ChatCommand.ofMessageWithoutCallback(defaultCommand)
                .setCallback(new RoomQueryCallback(this)));
    }

}
