/*
 * Two mutable profile toggles, phone discoverability and private account, both defaulting to
 * false.
 */
package app.usersettings

import com.google.gson.annotations.SerializedName

data class ProfileSettings(
    @SerializedName("discoverableViaPhone") var discoverableViaPhone: Boolean = false,
    @SerializedName("privateAccount") var privateAccount: Boolean = false,
)
