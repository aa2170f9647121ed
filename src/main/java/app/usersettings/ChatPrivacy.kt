/*
 * Chat privacy as a string, defaulting to the toString() text of PrivacyLevel.FRIENDS.
 */
package app.usersettings

import app.privacy.PrivacyLevel
import com.google.gson.annotations.SerializedName

data class ChatPrivacy(
    @SerializedName("privacy") val privacy: String = PrivacyLevel.FRIENDS.toString()
)
