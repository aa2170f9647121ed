package app.chat.model;

import rf.c_2;

/**
 * Last message number read in one chat room.
 */
public class ChatRoomReadState {
    @c_2("chatRoomId")
    public String chatRoomId;

    @c_2("lastReadMessageNo")
    public long lastReadMessageNo;
}
