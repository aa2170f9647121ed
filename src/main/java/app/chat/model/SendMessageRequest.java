package app.chat.model;

import rf.c_2;

/**
 * Request body for sending a message; text, image and video are separate optional string fields.
 */
public class SendMessageRequest {
    @c_2("targetUserId")
    public String targetUserId;
    @c_2("chatRoomId")
    public String chatRoomId;
    @c_2("text")
    public String text;
    @c_2("image")
    public String image;
    @c_2("video")
    public String video;
}
