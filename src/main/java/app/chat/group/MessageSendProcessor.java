/*
 * Stores an incoming chat message and keeps local history free of gaps. The body is parsed into a
 * ChatMessage, and on the io scheduler saveMessage compares its previousMessageNo with the newest
 * local messageNo in the room. It either inserts the message directly or pulls pages from the
 * server back to the local newest message. Each storing path also moves the room's last-message
 * number to the new message. The callback hears the outcome on the main thread, and an empty body
 * succeeds at once.
 */
package app.chat.group;

import storage.dao.ChatRoomContentDao;
import storage.dao.ChatRoomDao;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import app.chat.entity.ChatRoomContent;

import app.chat.model.ChatMessage;
import app.chat.model.DefaultCommand;

import io.reactivex.Completable;
import app.rx.callback.ResultObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import database.AppDatabase;

import com.dorrimex.android.chat.socket.ChatSocketManager;

public class MessageSendProcessor extends BaseProcessor {

    public Callback callback;

    public MessageSendProcessor(Context context) {
        super(context);
    }

    @Override
    public void handleCommand(DefaultCommand command, Callback callback) {
        this.callback = callback;
        final String jsonBody = command.jsonBody;
        if (TextUtils.isEmpty(jsonBody)) {
            this.callback.onSuccess();
        } else {
            sendMessage(jsonBody);
        }
    }

    public final void saveMessage(ChatMessage message) throws java.io.IOException {
        ChatRoomDao roomDao = AppDatabase.getInstance(context).getDatabase().getChatRoomDao();
        ChatRoomContentDao contentDao = AppDatabase.getInstance(context).getDatabase().getChatRoomContentDao();
        String chatRoomId = message.chatRoomId;
        // 0 stands for a room with no local messages, so any previousMessageNo other than 0 then
        // starts the fetch.
        long lastMessageNo = 0;
        ChatRoomContent lastMessage = contentDao.getLatestMessage(chatRoomId);
        if (lastMessage != null) {
            lastMessageNo = lastMessage.messageNo;
        }
        // A gap to the local history: fetch the missing messages page by page from the server.
        if (message.previousMessageNo != lastMessageNo) {
            // Fetching starts at the new message itself, so the first page is expected to contain
            // it. Example: local newest 40, message 45 with previous 44; pages are requested from
            // 45 back until the next start is 40 or less.
            int messageNo = (int) message.messageNo;
            while (messageNo > lastMessageNo) {
                List<ChatRoomContent> contents = fetchMessagesFromServer(chatRoomId, messageNo);
                if (contents.isEmpty()) {
                    // Nothing came back for the first page: store the received message on its own.
                    if (messageNo == (int) message.messageNo) {
                        contentDao.insertMessage(ChatRoomContent.fromDto(message));
                        roomDao.updateLastMessage(message.chatRoomId, message.messageNo);
                    }
                    break;
                }
                // The next request starts at the last entry's previousMessageNo, and an empty
                // later page just ends the walk.
                messageNo = (int) contents.get(contents.size() - 1).previousMessageNo;
                contentDao.insertMessages(contents);
                // The room's last-message pointer is set to the new message, the newest one.
                roomDao.updateLastMessage(message.chatRoomId, message.messageNo);
            }
        } else {
            // No gap, for example local newest 44 and previousMessageNo 44, so the message is
            // appended directly.
            contentDao.insertMessage(ChatRoomContent.fromDto(message));
            roomDao.updateLastMessage(message.chatRoomId, message.messageNo);
        }
    }

    public final void sendMessage(final String jsonBody) {
        // A body that fails to parse throws here, on the calling thread, before the Completable
        // exists.
        final ChatMessage message = ChatSocketManager.getInstance().getJsonParser().fromJson(jsonBody, ChatMessage.class);
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                saveMessage(message);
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
