/*
 * Gson model identifying one message by chat room ID and message number.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

public class MessageKey {
    @SerializedName("chatRoomId")
    public String chatRoomId;

    @SerializedName("messageNo")
    public long messageNo;
}
