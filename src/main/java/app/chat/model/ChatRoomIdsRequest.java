/*
 * Gson request body carrying a list of chat room IDs under chatRoomIds.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatRoomIdsRequest {
    @SerializedName("chatRoomIds")
    public List<String> chatRoomIds;
}
