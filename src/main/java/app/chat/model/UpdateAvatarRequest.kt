package app.chat.model

import com.google.gson.annotations.SerializedName

/** A group chat's new picture. */
data class UpdateAvatarRequest(
    @SerializedName("avatar") val avatar: String,
    @SerializedName("chatRoomId") val chatRoomId: String
)
