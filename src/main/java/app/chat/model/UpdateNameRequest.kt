package app.chat.model

import com.google.gson.annotations.SerializedName

/** A group chat's new name. */
data class UpdateNameRequest(
    @SerializedName("chatRoomId") val chatRoomId: String,
    @SerializedName("name") val name: String
)
