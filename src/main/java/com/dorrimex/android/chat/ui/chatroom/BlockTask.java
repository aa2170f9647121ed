/*
 * Retrofit callback for the friend and block requests that ChatRoomContentActivity.sendRequest
 * sends, keeping the activity, user id, target status and optional callback for the later steps.
 * Once the base handler has run, afterHandle chains BlockRunnable on the io scheduler to
 * BlockTaskObserver on the main thread. That observer ends the request by releasing the activity's
 * canRequest gate.
 */
package com.dorrimex.android.chat.ui.chatroom;

import app.chat2.ChatErrorHandler;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import model.FriendStatus;

class BlockTask extends ChatErrorHandler<Void> {

    final ChatRoomContentActivity activity;
    final String userId;
    final ChatRoomContentActivity.BlockCallback callback;
    final FriendStatus status;


    BlockTask(ChatRoomContentActivity activity, String userId, FriendStatus status, ChatRoomContentActivity.BlockCallback callback) {
        this.activity = activity;
        this.userId = userId;
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void afterHandle() {
        // super.afterHandle() runs first so that the response code checked in BlockRunnable is set.
        super.afterHandle();
        Completable.fromAction(new BlockRunnable(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BlockTaskObserver(this));
    }
}
