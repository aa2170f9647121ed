/*
 * Gson request body for sending a message to a target user or chat room, with text, image and
 * video strings, any of which may be left null.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

public class SendMessageRequest {
    @SerializedName("targetUserId")
    public String targetUserId;
    @SerializedName("chatRoomId")
    public String chatRoomId;
    @SerializedName("text")
    public String text;
    @SerializedName("image")
    public String image;
    @SerializedName("video")
    public String video;
}
