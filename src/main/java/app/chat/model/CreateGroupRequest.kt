package app.chat.model

import com.google.gson.annotations.SerializedName

/** A group chat to create: its picture, its name and the users first in it. */
data class CreateGroupRequest(
    @SerializedName("avatar") val avatar: String,
    @SerializedName("name") val name: String,
    @SerializedName("userIds") val userIds: List<String>
)
