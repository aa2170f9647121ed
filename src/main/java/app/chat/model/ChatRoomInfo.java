/*
 * Gson model of a chat room's state: ID, type, last message number, a map of last-read numbers,
 * deletion point, creator, target user, timestamp, name and avatar.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ChatRoomInfo {
    //聊天室ID
    @SerializedName("chatRoomId")
    public String chatRoomId;

    @SerializedName("chatRoomType")
    public int chatRoomType;

    @SerializedName("lastMessageNo")
    public long lastMessageNo;

    /**
     * Maps a string key to a message number; Gson leaves it null when the JSON has no such field.
     */
    @SerializedName("lastReadMessageMap")
    public Map<String, Long> lastReadMessageMap;

    /**
     * Boxed Long, unlike lastMessageNo, so it stays null when the JSON omits it instead of
     * defaulting to 0.
     */
    @SerializedName("lastDeleteMessageNo")
    public Long lastDeleteMessageNo;

    @SerializedName("creatorUserId")
    public String creatorUserId;

    @SerializedName("targetUserId")
    public String targetUserId;

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("name")
    public String name;

    @SerializedName("avatarUrl")
    public String avatarUrl;


    /**
     * No-argument constructor that Gson can use to build instances.
     */
    public ChatRoomInfo() {
    }

    /**
     * Assigns every field as given; the map is stored by reference, not copied.
     */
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
