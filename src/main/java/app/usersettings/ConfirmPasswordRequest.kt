package app.usersettings

import com.google.gson.annotations.SerializedName

/** The current password, sent to confirm it before a change. */
data class ConfirmPasswordRequest(@SerializedName("password") val password: String)
