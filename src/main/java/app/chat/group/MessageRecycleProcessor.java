/*
 * Changes the stored status of one chat message when a recycle or delete command arrives.
 * handleCommand maps RECYCLE_MESSAGE to ItemStatus.RECYCLED and DELETE_MESSAGE to
 * ItemStatus.DELETED. handleMessageUpdate parses the body into a MessageCursor and, on the io
 * scheduler, rewrites the matching message with that status. The outcome reaches the callback on
 * the main thread.
 */
package app.chat.group;

import storage.dao.ChatRoomContentDao;

import android.content.Context;
import android.text.TextUtils;

import app.chat.entity.ChatRoomContent;

import app.chat.model.DefaultCommand;
import app.chat.model.MessageCursor;

import io.reactivex.Completable;
import app.rx.callback.ResultObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import database.AppDatabase;

import com.dorrimex.android.chat.consts.ItemStatus;
import com.dorrimex.android.chat.consts.MessageType2;
import com.dorrimex.android.chat.socket.ChatSocketManager;

public class MessageRecycleProcessor extends BaseProcessor {

    public Callback callback;

    public MessageRecycleProcessor(Context context) {
        super(context);
    }

    @Override
    public void handleCommand(DefaultCommand command, Callback callback) {
        this.callback = callback;
        final String jsonBody = command.jsonBody;
        if (TextUtils.isEmpty(jsonBody)) {
            this.callback.onSuccess();
        } else {
            ItemStatus status = null;
            if (MessageType2.RECYCLE_MESSAGE.getType() == command.msgType) {
                status = ItemStatus.RECYCLED;
            } else if (MessageType2.DELETE_MESSAGE.getType() == command.msgType) {
                status = ItemStatus.DELETED;
            }
            // Any other msgType succeeds without touching the database, as an empty body does.
            if (status == null) {
                this.callback.onSuccess();
            } else {
                handleMessageUpdate(status, jsonBody);
            }
        }
    }

    /**
     * Looks the message up by room and messageNo; when it is not stored locally nothing is written
     * and the call still completes normally.
     */
    public final void updateMessageType(ItemStatus status, MessageCursor cursor) {
        ChatRoomContentDao contentDao = AppDatabase.getInstance(context).getDatabase().getChatRoomContentDao();
        ChatRoomContent content = contentDao.getMessage(cursor.chatRoomId, cursor.messageNo);
        if (content != null) {
            content.status = status.getValue();
            // The whole entity is written back through insertMessage with only its status changed.
            contentDao.insertMessage(content);
        }
    }

    public final void handleMessageUpdate(final ItemStatus status, final String jsonBody) {
        // Parsing happens on the calling thread before the Completable is built, so a parse
        // failure is thrown to the caller rather than passed to onFailure.
        final MessageCursor cursor = ChatSocketManager.getInstance().getJsonParser().fromJson(jsonBody, MessageCursor.class);
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                updateMessageType(status, cursor);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver() {
            @Override
            public void onComplete() {
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure();
            }

            @Override
            public void onSubscribe(Disposable handle) {
            }
        });
    }

}
