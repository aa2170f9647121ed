package app.chat.model

import com.google.gson.annotations.SerializedName

/** A group's details as a group command carries them (GroupResponse.groupInfoJson). */
data class GroupInfo(
    @SerializedName("name") val name: String?,
    @SerializedName("avatarUrl") val avatarUrl: String?,
    @SerializedName("userIds") val userIds: List<String>
)
