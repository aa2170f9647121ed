package app.chat.model;

import rf.c_2;

/**
 * Request body for changing the relation between a source and a target user, keyed by chat room.
 */
public class RelationUpdateRequest {
    @c_2("sourceUserId")
    public String sourceUserId;
    @c_2("targetUserId")
    public String targetUserId;
    @c_2("relation")
    public String relation;
    @c_2("chatRoomId")
    public String chatRoomId;
}
