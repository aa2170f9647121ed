package app.chat.model;

import rf.c_2;

import java.util.Map;

/**
 * Chat room state as serialized; lastReadMessageMap maps a user id to the last message number that
 * user read.
 */
public class ChatRoomInfo {
    //聊天室ID
    @c_2("chatRoomId")
    public String chatRoomId;

    @c_2("chatRoomType")
    public int chatRoomType;

    @c_2("lastMessageNo")
    public long lastMessageNo;

    @c_2("lastReadMessageMap")
    public Map<String, Long> lastReadMessageMap;

    /**
     * Boxed Long so an absent delete marker stays null rather than becoming zero.
     */
    @c_2("lastDeleteMessageNo")
    public Long lastDeleteMessageNo;

    @c_2("creatorUserId")
    public String creatorUserId;

    @c_2("targetUserId")
    public String targetUserId;

    @c_2("timestamp")
    public long timestamp;

    @c_2("name")
    public String name;

    @c_2("avatarUrl")
    public String avatarUrl;


    /**
     * No-argument constructor kept so the serializer can build instances before filling fields.
     */
    public ChatRoomInfo() {
    }

    public ChatRoomInfo(String chatRoomId, int chatRoomType, long lastMessageNo, Map<String, Long> lastReadMessageMap, Long lastDeleteMessageNo, String creatorUserId, String targetUserId, long timestamp, String name, String avatarUrl) {
        this.chatRoomId = chatRoomId;
        this.chatRoomType = chatRoomType;
        this.lastMessageNo = lastMessageNo;
        this.lastReadMessageMap = lastReadMessageMap;
        this.lastDeleteMessageNo = lastDeleteMessageNo;
        this.creatorUserId = creatorUserId;
        this.targetUserId = targetUserId;
        this.timestamp = timestamp;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }
}
