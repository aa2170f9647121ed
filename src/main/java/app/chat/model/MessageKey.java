package app.chat.model;

import rf.c_2;

/**
 * Identifies a single message by chat room id and message number.
 */
public class MessageKey {
    @c_2("chatRoomId")
    public String chatRoomId;

    @c_2("messageNo")
    public long messageNo;
}
