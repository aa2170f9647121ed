package app.chat.model;

import rf.c_2;

import java.util.List;

/**
 * Request body carrying a list of chat room ids.
 */
public class ChatRoomIdsRequest {
    @c_2("chatRoomIds")
    public List<String> chatRoomIds;
}
