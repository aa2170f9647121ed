/*
 * A blocked user's ID, nickname and avatar as Gson fields, each defaulting to an empty string.
 */
package app.usersettings

import com.google.gson.annotations.SerializedName

data class BlockedUser(
    @SerializedName("userId") val userId: String = "",
    @SerializedName("nickname") val nickname: String = "",
    @SerializedName("avatar") val avatar: String = ""
)
