/*
 * Maps each kind to the int code it travels under. The codes are grouped in blocks (1 to 6, 101 to
 * 107, 201 to 206, and 900), and fromType turns a received code back into a constant.
 */
package com.dorrimex.android.chat.consts;

/**
 * The kinds of command the chat servers push (a DefaultCommand's msgType): messages, changes to
 * chat rooms and groups, changes between friends, and the order to reload the whole client cache.
 */
public enum MessageType2 {
    TEXT(1),
    IMAGE(2),
    CHAT_MESSAGE_ACCEPTED(3),
    MARK_READ(4),
    RECYCLE_MESSAGE(5),
    DELETE_MESSAGE(6),
    CREATE_CHAT_ROOM(101),
    DELETE_CHAT_ROOM(102),
    RENAME_GROUP(103),
    UPDATE_AVATAR(104),
    ADD_USER_TO_GROUP(105),
    REMOVE_USER_FROM_GROUP(106),
    LEAVE_GROUP(107),
    FRIEND_REQUEST(201),
    FRIEND_ACCEPTED(202),
    FRIEND_REQUEST_CANCELLED(203),
    UNFRIEND(204),
    BLOCK(205),
    UNBLOCK(206),
    RELOAD_FULL_CLIENT_CACHE(900);

    private final int type;

    MessageType2(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The kind with that code, or null for a code this app doesn't know. */
    public static MessageType2 fromType(int type) {
        // A linear scan over values(). For example, 103 gives RENAME_GROUP and 7 gives null, so
        // callers must handle null.
        for (MessageType2 value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
