/*
 * Gson report body: the spray id, an int type and a reason string.
 */
package app.spray.model

import com.google.gson.annotations.SerializedName

data class ReportSpray(
    @SerializedName("sprayId")
    val sprayId: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("reason")
    val reason: String
)
