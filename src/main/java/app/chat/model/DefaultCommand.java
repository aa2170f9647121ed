/*
 * Gson model of a command received as JSON, with its numeric msgType, user, message numbers, body,
 * creation time and room; getCommandType maps the code to a MessageType2 value.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

import com.dorrimex.android.chat.consts.MessageType2;

public class DefaultCommand {

    @SerializedName("msgType")
    public int msgType;

    @SerializedName("userId")
    public String userId;

    @SerializedName("messageNo")
    public long messageNo;

    @SerializedName("previousMessageNo")
    public long previousMessageNo;

    @SerializedName("jsonBody")
    public String jsonBody;

    @SerializedName("createTime")
    public long createTime;

    @SerializedName("chatRoomId")
    public String chatRoomId;


    /**
     * Converts msgType through MessageType2.fromType on every call; the result is not cached.
     */
    public MessageType2 getCommandType() {
        return MessageType2.fromType(msgType);
    }

    @Override
    public String toString() {
        // Prints both the raw msgType and its MessageType2 form, plus the full jsonBody.
        return "DefaultCommand{" +
                "msgType=" + msgType + ", (" + getCommandType() + ")" +
                ", userId='" + userId + '\'' +
                ", messageNo=" + messageNo +
                ", previousMessageNo=" + previousMessageNo +
                ", jsonBody='" + jsonBody + '\'' +
                ", createTime=" + createTime +
                ", chatRoomId=" + chatRoomId +
                '}';
    }
}
