package app.usersettings

import com.google.gson.annotations.SerializedName

/**
 * The answer to a password confirmation: the token that the following password change must carry.
 */
class ConfirmPasswordResult(@SerializedName("token") val token: String)
