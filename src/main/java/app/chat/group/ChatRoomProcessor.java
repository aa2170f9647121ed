/*
 * Handles room creation and deletion commands, chosen by comparing msgType with
 * MessageType2.CREATE_CHAT_ROOM and DELETE_CHAT_ROOM. Creation parses the body into ChatRoomInfo,
 * stores the users it involves and then the room. Deletion reads chatRoomId and
 * lastDeleteMessageNo from the body, records that number on the room and deletes local messages
 * through it. Both run on the io scheduler and report to the callback field on the main thread,
 * and an empty body is reported as success at once.
 */
package app.chat.group;

import android.content.Context;
import android.text.TextUtils;

import analytics2.UserLoader;

import storage.dao.ChatRoomContentDao;
import storage.dao.ChatRoomDao;

import app.chat.entity.ChatRoom;

import java.util.List;
import java.util.Set;

import app.chat.model.ChatRoomInfo;
import app.chat.model.DefaultCommand;

import io.reactivex.Completable;
import app.rx.callback.ResultObserver;

import app.user.model.User;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import database.AppDatabase;

import com.dorrimex.android.chat.consts.MessageType2;
import com.dorrimex.android.chat.socket.ChatSocketManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomProcessor extends BaseProcessor {

    public Callback callback;

    public ChatRoomProcessor(Context context) {
        super(context);
    }

    @Override
    public void handleCommand(DefaultCommand command, Callback callback) {
        this.callback = callback;
        String jsonBody = command.jsonBody;
        if (TextUtils.isEmpty(jsonBody)) {
            this.callback.onSuccess();
            return;
        }
        // Only these two types reach this class from ProcessorFactory.
        if (command.msgType == MessageType2.CREATE_CHAT_ROOM.getType()) {
            createChatRoom(jsonBody);
        } else if (command.msgType == MessageType2.DELETE_CHAT_ROOM.getType()) {
            deleteChatRoom(jsonBody);
        }
    }

    public final void createChatRoom(final String jsonBody) {
        Completable.fromAction(() -> fetchChatRoom(jsonBody)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver() {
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
     * Called only inside createChatRoom's Completable, so its user lookups and inserts run on the
     * io scheduler and any exception ends in onFailure. For a room with targetUserId set, only
     * that user is fetched. Users are saved before the room.
     */
    private void fetchChatRoom(String jsonBody) throws java.io.IOException {
        ChatRoomInfo chatRoomInfo = ChatSocketManager.getInstance().getJsonParser()
                .fromJson(jsonBody, ChatRoomInfo.class);
        String targetId = chatRoomInfo.targetUserId;
        if (targetId != null) {
            saveUserInfos(UserLoader.findRemoteUser(targetId));
        } else {
            // Without a target, the map's keys are taken as member ids; for example keys {a, b, c}
            // give one fetchUsers call with three ids.
            Set<String> members = chatRoomInfo.lastReadMessageMap.keySet();
            List<User> users = UserLoader.fetchUsers(members.toArray(new String[0]));
            saveUserInfos(users.toArray(new User[0]));
        }
        saveChatRoom(chatRoomInfo);
    }

    public final void saveChatRoom(ChatRoomInfo chatRoomInfo) {
        ChatRoomDao chatRoomDao = AppDatabase.getInstance(context).getDatabase().getChatRoomDao();
        chatRoomDao.insertRooms(ChatRoom.fromDto(chatRoomInfo));
    }

    /**
     * Passes the room id and number to the DAO's deleteMessagesFrom, which decides which local
     * messages go.
     */
    public final void updateRoomMessageNo(String chatRoomId, int lastMessageNo) {
        ChatRoomContentDao contentDao = AppDatabase.getInstance(context).getDatabase().getChatRoomContentDao();
        contentDao.deleteMessagesFrom(chatRoomId, lastMessageNo);
    }

    public final void deleteChatRoom(String jsonBody) {
        Completable.fromAction(() ->
                applyChatRoomDeletion(jsonBody)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver() {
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
     * A missing key or non-numeric number throws JSONException, which reaches onFailure. The long
     * is cast to int for updateRoomMessageNo, so 2147483648 would become -2147483648.
     */
    private void applyChatRoomDeletion(String jsonBody) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonBody);
        String chatRoomId = jsonObject.getString("chatRoomId");
        long lastDeleteMessageNo = jsonObject.getLong("lastDeleteMessageNo");
        updateRoomDeleteNo(chatRoomId, lastDeleteMessageNo);
        updateRoomMessageNo(chatRoomId, (int) lastDeleteMessageNo);
    }

    public final void updateRoomDeleteNo(String chatRoomId, long lastDeleteMessageNo) {
        AppDatabase.getInstance(context).getDatabase().getChatRoomDao().updateReadMessage(chatRoomId, lastDeleteMessageNo);
    }

}
