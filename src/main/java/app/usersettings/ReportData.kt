/*
 * Report payload of reported user ID, type and comment; each string defaults to empty.
 */
package app.usersettings

import com.google.gson.annotations.SerializedName

data class ReportData(
    @SerializedName("reportedUserId") val reportedUserId: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("userComment") val userComment: String = ""
)
