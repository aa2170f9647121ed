/*
 * Declares how chat messages are read, written and deleted per room, keyed by room id and message
 * number. Blocking calls return their results directly. In ChatRoomContentDaoImpl the Completable
 * methods defer their write until subscribed, and the Flowable and LiveData methods re-query
 * whenever the table changes.
 */
package storage.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.chat.entity.ChatRoomContent;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/** The messages kept for each chat room (chat_room_content). */
public interface ChatRoomContentDao {
    /** The room's message with that number, or null. */
    ChatRoomContent getMessage(String chatRoomId, long messageNo);

    /** The room's message with the highest number, or null. */
    ChatRoomContent getLatestMessage(String chatRoomId);

    /**
     * A page of the room's messages, oldest first: the newest limit of those numbered afterSeq or
     * less and above the room's deletion point lastDeleteMessageNo.
     */
    List<ChatRoomContent> getMessagesPage(String chatRoomId, int afterSeq, int lastDeleteMessageNo, int limit);

    /** Adds the message, or replaces the one stored under the same room and number. */
    void insertMessage(ChatRoomContent content);

    /**
     * ChatRoomContentDaoImpl writes the whole list in one transaction, and each row replaces any
     * stored row with the same key.
     */
    void insertMessages(List<ChatRoomContent> contents);

    Completable insertMessageAsync(ChatRoomContent content);

    /** Removes the room's messages numbered up to lastMessageNo. */
    void deleteMessagesFrom(String chatRoomId, long lastMessageNo);

    /**
     * Deletes that one message of the room when the Completable is subscribed.
     */
    Completable deleteMessage(String chatRoomId, long messageNo);

    /**
     * Deletes every message of the room when the Completable is subscribed.
     */
    Completable deleteAllForRoom(String chatRoomId);

    /** The room's messages, oldest first, emitted again on each change. */
    Flowable<List<ChatRoomContent>> observeMessages(String chatRoomId);

    /** The number of stored messages, emitted again on each change. */
    LiveData<Long> observeMessageCount();
}
