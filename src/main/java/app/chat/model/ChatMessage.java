package app.chat.model;

import com.google.gson.annotations.SerializedName;

/**
 * One stored chat message; previousMessageNo links it to the earlier message number in the same
 * room.
 */
public class ChatMessage {
    @SerializedName("chatRoomId")
    public String chatRoomId;

    @SerializedName("messageNo")
    public long messageNo;

    @SerializedName("previousMessageNo")
    public long previousMessageNo;

    @SerializedName("postUserId")
    public String postUserId;

    @SerializedName("jsonBody")
    public String jsonBody;

    @SerializedName("createTime")
    public long createTime;

    @SerializedName("status")
    public int status;
}
