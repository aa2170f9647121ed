/*
 * Main-thread end of the BlockTask chain. Completion and error both dismiss the loading dialog and
 * set canRequest back to true, and only the error path adds a toast. Without this reset,
 * sendRequest would ignore every later friend or block action in the room.
 */
package com.dorrimex.android.chat.ui.chatroom;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import common.ui.ToastHelper;

class BlockTaskObserver implements CompletableObserver {

    private final BlockTask task;

    BlockTaskObserver(BlockTask task) {
        this.task = task;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        task.activity.getLoadingDialog().dismiss();
        ChatRoomContentActivity.setCanRequest(task.activity, true);
    }

    @Override
    public void onError(Throwable t) {
        task.activity.getLoadingDialog().dismiss();
        ChatRoomContentActivity.setCanRequest(task.activity, true);
        ToastHelper.showMessage(null);
    }
}
