/*
 * Gson body carrying a username under the key "username", empty by default.
 */
package app.usersettings

import com.google.gson.annotations.SerializedName

data class UpdateUserNameData(
    @SerializedName("username") val username: String = ""
)
