/*
 * Gson model naming a position in a chat room by room ID and message number.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

public class MessageCursor {
    @SerializedName("chatRoomId")
    public String chatRoomId;

    @SerializedName("messageNo")
    public long messageNo;
}
