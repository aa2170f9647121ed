/*
 * Final observer of the chat-load chain, and it runs on the main thread. On completion and on
 * error it dismisses the loading dialog and sets ready back to true, so loadChat accepts the next
 * request. Only the error path also shows a toast.
 */
package com.dorrimex.android.chat.ui;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import common.ui.ToastHelper;

class LoadChatCallback implements CompletableObserver {

    private final LoadChatTask task;

    LoadChatCallback(LoadChatTask task) {
        this.task = task;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        task.activity.getLoadingDialog().dismiss();
        ChatBaseActivity.setReady(task.activity, true);
    }

    @Override
    public void onError(Throwable t) {
        task.activity.getLoadingDialog().dismiss();
        ChatBaseActivity.setReady(task.activity, true);
        ToastHelper.showMessage(null);
    }
}
