/*
 * Mutable report record with status and creation time plus ReportData's three fields; every field
 * is a required string.
 */
package app.usersettings

import com.google.gson.annotations.SerializedName

data class RecordReport(
    @SerializedName("caseStatus") var caseStatus: String,
    @SerializedName("createTime") var createTime: String,
    @SerializedName("reportedUserId") var reportedUserId: String,
    @SerializedName("type") var type: String,
    @SerializedName("userComment") var userComment: String,
)
