package app.chat.model

import com.google.gson.annotations.SerializedName

/** The body of a group command from the chat socket: the room, the user it concerns and the group's details as a nested JSON string. */
data class GroupResponse(
    @SerializedName("chatRoomId") val chatRoomId: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("groupInfoJson") val groupInfoJson: String,
    @SerializedName("chatRoom") val chatRoom: ChatRoomInfo?
)
