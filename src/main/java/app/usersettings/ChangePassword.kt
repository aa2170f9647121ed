/*
 * Gson payload pairing a token with a password; both fields are required.
 */
package app.usersettings

import com.google.gson.annotations.SerializedName

data class ChangePassword(
    @SerializedName("token") val token: String,
    @SerializedName("password") val password: String
)
