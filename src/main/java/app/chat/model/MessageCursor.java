package app.chat.model;

import rf.c_2;

/**
 * Position in a chat room, given as room id plus message number.
 */
public class MessageCursor {
    @c_2("chatRoomId")
    public String chatRoomId;

    @c_2("messageNo")
    public long messageNo;
}
