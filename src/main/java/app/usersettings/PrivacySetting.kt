/*
 * A single Gson-mapped privacy string that is empty by default, unlike ChatPrivacy's PrivacyLevel
 * default.
 */
package app.usersettings

import com.google.gson.annotations.SerializedName

data class PrivacySetting(
    @SerializedName("privacy") val privacy: String = ""
)
