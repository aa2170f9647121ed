package app.chat.model;

import rf.c_2;

/**
 * One stored chat message; previousMessageNo links it to the earlier message number in the same
 * room.
 */
public class ChatMessage {
    @c_2("chatRoomId")
    public String chatRoomId;

    @c_2("messageNo")
    public long messageNo;

    @c_2("previousMessageNo")
    public long previousMessageNo;

    @c_2("postUserId")
    public String postUserId;

    @c_2("jsonBody")
    public String jsonBody;

    @c_2("createTime")
    public long createTime;

    @c_2("status")
    public int status;
}
