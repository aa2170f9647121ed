/*
 * Gson-mapped block entry pairing a blocker ID and a Long update time with the blocked user's
 * profile.
 */
package app.usersettings

import com.google.gson.annotations.SerializedName

data class BlockedInfo(
    @SerializedName("blockerId") var blockerId: String,
    @SerializedName("updateTime") var updateTime: Long = 0,
    @SerializedName("blockedUser") var blockedUser: BlockedUser
)
