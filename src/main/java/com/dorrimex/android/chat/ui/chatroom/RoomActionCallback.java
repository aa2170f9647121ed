/*
 * Completion handler for the command that RoomLoadTask queues. Success dismisses the loading
 * dialog and closes the chat room. Failure dismisses it and shows a toast, and the room stays
 * open.
 */
package com.dorrimex.android.chat.ui.chatroom;

import chat.command.ChatCommand;

import common.ui.ToastHelper;

class RoomActionCallback implements ChatCommand.Callback {

    private final RoomLoadTask task;

    RoomActionCallback(RoomLoadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        task.activity.getLoadingDialog().dismiss();
        task.activity.finish();
    }

    @Override
    public void onFailure() {
        task.activity.getLoadingDialog().dismiss();
        ToastHelper.showMessage(null);
    }
}
