package app.chat.model

import com.google.gson.annotations.SerializedName

/** A phone contact that the servers matched to a user. */
data class SyncedContact(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatar") val avatar: String? = null
)
