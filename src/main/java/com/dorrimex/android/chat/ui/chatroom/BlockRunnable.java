/*
 * Background action for BlockTask, run on the io scheduler. Only on a 200 response does it write
 * the requested FriendStatus to the stored user. It then hands the refreshed User to the callback,
 * if one was given, on that same thread.
 */
package com.dorrimex.android.chat.ui.chatroom;

import io.reactivex.functions.Action;

import analytics2.UserLoader;

import app.user.model.User;

class BlockRunnable implements Action {

    private final BlockTask task;

    BlockRunnable(BlockTask task) {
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
