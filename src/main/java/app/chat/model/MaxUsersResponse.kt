package app.chat.model

import com.google.gson.annotations.SerializedName

/** How many users a group chat may hold. */
data class MaxUsersResponse(@SerializedName("maxUserSize") val maxUserSize: Int = 0)
