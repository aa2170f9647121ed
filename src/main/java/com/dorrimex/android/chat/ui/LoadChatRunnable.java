/*
 * Background step of the chat-load chain, run on the io scheduler. Only when the task's response
 * code is 200 does it refresh the user's stored status to the requested FriendStatus. It then
 * passes the updated User to the optional callback on that same thread.
 */
package com.dorrimex.android.chat.ui;

import io.reactivex.functions.Action;

import analytics2.UserLoader;

import app.user.model.User;

class LoadChatRunnable implements Action {

    private final LoadChatTask task;

    LoadChatRunnable(LoadChatTask task) {
        this.task = task;
    }

    @Override
    public void run() throws Exception {
        if (task.getCode() == 200) {
            User updatedUser = UserLoader.refreshUserStatus(task.userId, task.status);
            if (null != task.callback) {
                task.callback.onResult(updatedUser);
            }
        }
    }
}
