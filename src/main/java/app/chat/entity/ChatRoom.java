/*
 * Holds one chat room's state copied from a ChatRoomInfo, including a map from user id to the last
 * message number that user has read. Both map readers dereference that map directly, so it must be
 * non-null.
 */
package app.chat.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.chat.model.ChatRoomInfo;
import session.UserSession;

public class ChatRoom {

    public String chatRoomId;
    public String creatorUserId;
    public String targetUserId;
    public int chatRoomType;
    public String name;
    public String avatarUrl;
    public long lastDeleteMessageNo;
    public long lastMessageNo;
    public Map<String, Long> lastReadMessageMap;
    public long timestamp;

    public static ChatRoom fromDto(ChatRoomInfo dto) {
        ChatRoom chatRoom = new ChatRoom();
        chatRoom.chatRoomId = dto.chatRoomId;
        chatRoom.chatRoomType = dto.chatRoomType;
        chatRoom.lastMessageNo = dto.lastMessageNo;
        chatRoom.lastReadMessageMap = dto.lastReadMessageMap;
        chatRoom.creatorUserId = dto.creatorUserId;
        chatRoom.targetUserId = dto.targetUserId;
        chatRoom.timestamp = dto.timestamp;
        chatRoom.name = dto.name;
        chatRoom.avatarUrl = dto.avatarUrl;
        Long lastDeleteMessageNo = dto.lastDeleteMessageNo;
        // Unboxing a null Long would throw, so a missing value is stored as -1 instead.
        chatRoom.lastDeleteMessageNo = (lastDeleteMessageNo == null) ? -1L : lastDeleteMessageNo.longValue();
        return chatRoom;
    }

    public long getLastReadMessageNo(String userId) {
        Long no = lastReadMessageMap.get(userId);
        // A user with no entry counts as having read up to 0.
        return no == null ? 0L : no;
    }

    public List<String> getOtherReaderIds() {
        // Copies the keys so that removing the current user leaves the room's map unchanged. For
        // example, {a:5, b:3} with current user a gives [b]; the order follows the HashSet, not
        // the map.
        Set<String> keys = new HashSet<>(lastReadMessageMap.keySet());
        keys.remove(UserSession.getUserId());
        return new ArrayList<>(keys);
    }

    @Override
    public String toString() {
        return "ChatRoom{" +
                "chatRoomId='" + chatRoomId + '\'' +
                ", chatRoomType=" + chatRoomType +
                ", lastMessageNo=" + lastMessageNo +
                ", lastReadMessageMap=" + lastReadMessageMap +
                ", creatorUserId='" + creatorUserId + '\'' +
                ", targetUserId='" + targetUserId + '\'' +
                ", timestamp=" + timestamp +
                ", lastDeleteMessageNo=" + lastDeleteMessageNo +
                ", name=" + name +
                ", avatarUrl=" + avatarUrl +
                '}';
    }
}
