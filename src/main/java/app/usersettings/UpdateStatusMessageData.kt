/*
 * Gson body carrying a status message string, empty by default.
 */
package app.usersettings

import com.google.gson.annotations.SerializedName

data class UpdateStatusMessageData(
    @SerializedName("statusMessage") val statusMessage: String = ""
)
