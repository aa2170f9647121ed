package app.chat.model

import com.google.gson.annotations.SerializedName

/** Users to add to, or remove from, a group chat. */
data class MembersRequest(
    @SerializedName("chatRoomId") val chatRoomId: String,
    @SerializedName("userIds") val userIds: List<String>
)
