/*
 * Completion handler for the command that RoomQueryTask queues. Either outcome dismisses the
 * loading dialog, and only failure adds a toast. Unlike RoomActionCallback, it leaves the activity
 * open.
 */
package com.dorrimex.android.chat.ui.chatroom;

import chat.command.ChatCommand;

import common.ui.ToastHelper;

class RoomQueryCallback implements ChatCommand.Callback {

    private final RoomQueryTask task;

    RoomQueryCallback(RoomQueryTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess()  {
        task.activity.getLoadingDialog().dismiss();
    }

    @Override
    public void onFailure() {
        task.activity.getLoadingDialog().dismiss();
        ToastHelper.showMessage(null);
    }
}
