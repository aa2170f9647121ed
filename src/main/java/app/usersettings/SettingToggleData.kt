/*
 * Wraps one required Boolean serialized under the JSON key "value".
 */
package app.usersettings

import com.google.gson.annotations.SerializedName

data class SettingToggleData(
    @SerializedName("value") val value: Boolean
)
