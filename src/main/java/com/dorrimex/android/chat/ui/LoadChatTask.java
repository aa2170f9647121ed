/*
 * Retrofit callback for the call that ChatBaseActivity.loadChat enqueues, holding the activity,
 * user id, target status and callback that the later steps read. After the base handler has
 * processed the response, afterHandle starts a Completable. It runs LoadChatRunnable on the io
 * scheduler and delivers the outcome to LoadChatCallback on the main thread, which reopens the
 * activity's gate.
 */
package com.dorrimex.android.chat.ui;

import app.chat2.ChatErrorHandler;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import model.FriendStatus;

class LoadChatTask extends ChatErrorHandler<Void> {

    final ChatBaseActivity activity;
    final String userId;
    final ChatBaseActivity.ResultCallback callback;
    final FriendStatus status;

    LoadChatTask(ChatBaseActivity activity, String userId, FriendStatus status, ChatBaseActivity.ResultCallback callback) {
        this.activity = activity;
        this.userId = userId;
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void afterHandle() {
        // super.afterHandle() runs before the refresh so that the response code read by
        // LoadChatRunnable is already available.
        super.afterHandle();
        Completable.fromAction(new LoadChatRunnable(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoadChatCallback(this));
    }
}
