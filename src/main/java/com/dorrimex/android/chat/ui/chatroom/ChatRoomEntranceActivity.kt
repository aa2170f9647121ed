/*
 * Opens the chat room for the user id in the intent, and creates the room on the server first when
 * there is no local copy. enterChatRoom reads the room from the local database on an io thread. If
 * the room is found, the content screen opens and this activity finishes. If not, fetchUserInfo
 * requests a peer-to-peer chat, applies the returned command through CommandDispatcher and calls
 * enterChatRoom once more with fetching off, so the network is asked at most once per launch.
 */
package com.dorrimex.android.chat.ui.chatroom

import android.os.Bundle
import android.text.TextUtils
import app.network.api.ApiServices as SportyApi
import app.chat2.ChatErrorHandler
import com.dorrimex.android.chat.ui.ChatBaseActivity
import chat.command.ChatCommand
import chat.command.CommandDispatcher
import database.AppDatabase
import app.chat.entity.ChatRoom
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.chat.model.DefaultCommand

/**
 * Chatroom entrance activity.
 *
 */
class ChatRoomEntranceActivity : ChatBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val targetUserId = intent.getStringExtra("key_user_id")
        // TextUtils.isEmpty is true for both null and an empty string, so the !! below never meets
        // null; without an id the screen just closes.
        if (TextUtils.isEmpty(targetUserId)) {
            finish()
        } else {
            enterChatRoom(targetUserId!!, true)
        }
    }

    /**
     * fetchIfMissing decides whether a missing room triggers a server request; the lookup after a
     * fetch passes false, so it cannot loop.
     */
    private fun enterChatRoom(targetUserId: String, fetchIfMissing: Boolean) {
        Maybe.fromCallable {
            AppDatabase.getInstance(this)
                .chatDatabase
                .chatRoomDao
                .getRoom(targetUserId)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MaybeObserver<ChatRoom> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {}
                override fun onSuccess(data: ChatRoom) {
                    ChatRoomContentActivity.start(
                        this@ChatRoomEntranceActivity,
                        data.chatRoomId,
                        data.targetUserId
                    )
                    finishAfterOpen()
                }

                // Maybe.fromCallable completes without a value when getRoom returns null, so this
                // is the room-not-found path.
                override fun onComplete() {
                    if (fetchIfMissing) {
                        fetchUserInfo(targetUserId)
                    }
                }
            })
    }

    private fun fetchUserInfo(targetUserId: String) {
        showLoading()
        SportyApi.getInstance()
            .chatService
            .createP2pChat(targetUserId)
            .enqueue(object : ChatErrorHandler<DefaultCommand>() {
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    dismissLoading()
                    finishWithError()
                }

                override fun onSuccess(`object`: DefaultCommand) {
                    super.onSuccess(`object`)
                    // The response is wrapped as a command without its own callback and given this
                    // one, so loading stays visible until the dispatcher has processed it.
                    CommandDispatcher.getInstance().enqueue(
                        ChatCommand.ofMessageWithoutCallback(`object`)
                            .setCallback(object : ChatCommand.Callback {
                                override fun onSuccess() {
                                    dismissLoading()
                                    enterChatRoom(targetUserId, false)
                                }

                                override fun onFailure() {
                                    dismissLoading()
                                    finishWithError()
                                }
                            })
                    )
                }
            })
    }

    fun finishWithError() {
        finish()
    }

    fun finishAfterOpen() {
        finish()
    }
}
