/*
 * Gson model pairing a chat room ID with its last read message number.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

public class ChatRoomReadState {
    @SerializedName("chatRoomId")
    public String chatRoomId;

    @SerializedName("lastReadMessageNo")
    public long lastReadMessageNo;
}
