/*
 * Gson request body setting the relation between a source and a target user, with the relation as
 * a string and a chat room ID.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

public class RelationUpdateRequest {
    @SerializedName("sourceUserId")
    public String sourceUserId;
    @SerializedName("targetUserId")
    public String targetUserId;
    @SerializedName("relation")
    public String relation;
    @SerializedName("chatRoomId")
    public String chatRoomId;
}
