/*
 * Declares the chat room queries and updates as a mix of blocking calls that return values
 * directly and calls that return LiveData, Flowable, Single or Completable; some pairs share
 * identical parameters and result types. Rooms are picked by chatRoomId, except getRoom, which
 * takes a userId, and the list methods, which filter by type and userId.
 */
package storage.dao;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Map;

import app.chat.entity.ChatRoom;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

/** The chat rooms table (chat_room), as ChatRoomDaoImpl implements it. */
public interface ChatRoomDao {
    LiveData<ChatRoom> observeRoom(String chatRoomId);

    Flowable<List<ChatRoom>> listRoomsFlowable(int type, String userId);

    ChatRoom getRoom(String userId);

    LiveData<List<ChatRoom>> observeRooms(int type, String userId);

    Flowable<Integer> countRooms(int chatRoomType, String userId);

    void insertRooms(ChatRoom... rooms);

    /**
     * Takes three type codes and a userId, unlike the other list methods, which take a single
     * type.
     */
    Flowable<List<ChatRoom>> getRoomsPage(int chatRoomTypeFriend, int chatRoomTypeRoom, int groupChatType, String userId);

    Completable updateTitle(String chatRoomId, String name);

    Flowable<ChatRoom> findRoomFlowable(String chatRoomId);

    Completable saveRoom(ChatRoom chatRoom);

    Single<ChatRoom> getRoomSingle(String chatRoomId);

    ChatRoom findRoom(String chatRoomId);

    LiveData<List<ChatRoom>> observeRoomsLive(int type, String userId);

    Flowable<List<ChatRoom>> listRoomsAsync(int type, String userId);

    Completable renameRoom(String chatRoomId, String avatarUrl);

    void updateLastMessage(String chatRoomId, long lastMessageNo);

    void updateReadMessage(String chatRoomId, long lastDeleteMessageNo);

    Completable updateCounters(String chatRoomId, Map<String, Long> readMessageMap);

    Completable clearUnread(String chatRoomId);

    Flowable<List<ChatRoom>> listRoomsByType(int chatRoomType);

    void updateMemberStates(String chatRoomId, Map<String, Long> lastReadMessageMap);
}
