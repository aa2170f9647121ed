package app.chat.model;

import rf.c_2;

import com.dorrimex.android.chat.consts.MessageType2;

/**
 * Generic command pushed to the client; msgType selects the MessageType2 that tells how to read
 * jsonBody.
 */
public class DefaultCommand {

    @c_2("msgType")
    public int msgType;

    @c_2("userId")
    public String userId;

    @c_2("messageNo")
    public long messageNo;

    @c_2("previousMessageNo")
    public long previousMessageNo;

    @c_2("jsonBody")
    public String jsonBody;

    @c_2("createTime")
    public long createTime;

    @c_2("chatRoomId")
    public String chatRoomId;


    /**
     * Resolves the raw msgType code through MessageType2.fromType on every call.
     */
    public MessageType2 getCommandType() {
        return MessageType2.fromType(msgType);
    }

    @Override
    public String toString() {
        // Prints both the raw msgType and its resolved type, which helps spot unknown codes.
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
