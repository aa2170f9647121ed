/*
 * Rebuilds the local chat cache when a full reload command arrives; the command itself is not
 * read. On the io scheduler it fetches the room list and pulls missing message history for each
 * room whose newest number differs from its delete number. It then fetches and saves every user
 * the rooms reference, stores the rooms, and reloads suggested and requesting friend lists for the
 * signed-in user. The callback hears the outcome on the main thread, and any exception in that
 * chain becomes onFailure.
 */
package app.chat.group;

import android.content.Context;
import android.text.TextUtils;

import analytics2.UserLoader;

import retrofit2.Response;

import app.chat.entity.ChatRoom;
import app.chat.entity.ChatRoomContent;

import app.chat.model.ChatRoomInfo;
import app.chat.model.DefaultCommand;

import app.network.api.ApiServices;

import io.reactivex.Completable;
import app.rx.callback.ResultObserver;

import app.user.model.User;

import friend.suggest.RequestingFriendLoader;
import friend.suggest.SuggestedFriendLoader;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import database.AppDatabase;
import session.UserSession;

import storage.dao.ChatRoomDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClientCacheReloadProcessor extends BaseProcessor {

    public ClientCacheReloadProcessor(Context context) {
        super(context);
    }

    @Override
    public void handleCommand(final DefaultCommand command, final Callback callback) {
        // Room loading comes first; if it throws, the friend lists are not reloaded.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                ClientCacheReloadProcessor.this.loadRoomList();
                ClientCacheReloadProcessor.this.clearLocalCache();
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

    /**
     * Walks history backwards from the server's newest messageNo until it reaches the newest local
     * one, with 0 standing for none. Each page's last entry gives previousMessageNo, the start of
     * the next request. Example: local newest 40, remote 100. A page ending with previousMessageNo
     * 70 leads to a request at 70, and the loop ends once the next start is 40 or less.
     */
    public final void fetchMessages(String chatRoomId, int messageNo) throws java.io.IOException {
        long lastMessageNo = 0;
        ChatRoomContent lastMessage = AppDatabase.getInstance(context).getDatabase().getChatRoomContentDao().getLatestMessage(chatRoomId);
        if (lastMessage != null) {
            lastMessageNo = lastMessage.messageNo;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("fetchChatRoomContent : ");
        sb.append("chatRoomId = ").append(chatRoomId);
        sb.append(", remote messageNo = ").append(messageNo);
        sb.append(", local lastMessageNo: ").append(lastMessageNo);
        while (messageNo > lastMessageNo) {
            List<ChatRoomContent> contents = fetchMessagesFromServer(chatRoomId, messageNo);
            // An empty page ends the walk even when the local gap is not closed.
            if (contents.isEmpty()) break;
            // Narrowed to int to match the int messageNo the request takes.
            messageNo = (int) contents.get(contents.size() - 1).previousMessageNo;
            AppDatabase.getInstance(context).getDatabase().getChatRoomContentDao().insertMessages(contents);
            StringBuilder log = new StringBuilder("room");
            log.append("{").append(chatRoomId).append("}");
            log.append(" insert ").append(contents.size()).append(" threads");
        }
    }

    public final void loadRoomList() throws java.io.IOException {
        Response<List<ChatRoomInfo>> response = ApiServices.getInstance()
                .getAuthChatService().getRooms().execute();
        // An unsuccessful response or null body leaves rooms and users untouched and returns
        // normally, so the callback still reports success.
        if (response.isSuccessful()) {
            List<ChatRoomInfo> roomInfos = response.body();
            if (roomInfos != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("fetchChatRoomList, total: ").append(roomInfos.size());
                List<ChatRoom> rooms = new ArrayList<>();
                // A set, so each user id is fetched once even when it appears in several rooms or
                // as both target and member.
                Set<String> users = new HashSet<>();
                for (ChatRoomInfo roomInfo : roomInfos) {
                    rooms.add(ChatRoom.fromDto(roomInfo));
                    String targetId = roomInfo.targetUserId;
                    if (targetId != null) {
                        users.add(targetId);
                    }
                    for (Map.Entry<String, Long> entry : roomInfo.lastReadMessageMap.entrySet()) {
                        users.add(entry.getKey());
                    }
                    long lastContentNo = roomInfo.lastMessageNo;
                    Long lastDeleteNo = roomInfo.lastDeleteMessageNo;
                    // A room without a delete number is treated as having 0.
                    if (lastDeleteNo == null) lastDeleteNo = 0L;
                    // For example, lastMessageNo 12 with lastDeleteMessageNo 12 skips the fetch,
                    // while 12 with 5 or null fetches down from 12.
                    if (lastContentNo != lastDeleteNo) {
                        fetchMessages(roomInfo.chatRoomId, (int) roomInfo.lastMessageNo);
                    }
                }
                List<User> userInfo = UserLoader.fetchUsers(users.toArray(new String[0]));
                saveUserInfos(userInfo.toArray(new User[0]));
                // Rooms are inserted in one call after all message and user work, so an exception
                // earlier in the loop leaves no rooms stored.
                ChatRoomDao dao = AppDatabase.getInstance(context).getDatabase().getChatRoomDao();
                dao.insertRooms(rooms.toArray(new ChatRoom[0]));
            }
        }
    }

    public final void clearLocalCache() {
        // Without a signed-in user id the friend lists are skipped, and the command still
        // succeeds.
        String userId = UserSession.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            new SuggestedFriendLoader(userId).loadAll();
            new RequestingFriendLoader(userId).loadAll();
        }
    }

}
