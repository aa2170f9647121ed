/*
 * Gson record of a cause message, data and error fields; only the two Int fields default to 0.
 */
package app.usersettings

import com.google.gson.annotations.SerializedName

data class GenericNotificationData(
    @SerializedName("causeMsg") var causeMsg: String,
    @SerializedName("data") var data: Int = 0,
    @SerializedName("errorCode") var errorCode: Int = 0,
    @SerializedName("errorName") var errorName: String
)
