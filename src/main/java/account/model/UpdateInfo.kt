/*
 * Gson-mapped reply to a version check: the current and minimum versions, a needUpdate flag and
 * release text. All properties are var.
 */
package account.model

import com.google.gson.annotations.SerializedName

data class UpdateInfo(
    @SerializedName("clientVersion") var clientVersion: String,
    @SerializedName("minVersion") var minVersion: String,
    @SerializedName("needUpdate") var needUpdate: Boolean,
    @SerializedName("releaseMessage") var releaseMessage: String
)
