package app.spray.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Report request; type holds a ReportReason code.
 */
data class ReportSpray(
    @c_2("sprayId")
    val sprayId: String,
    @c_2("type")
    val type: Int,
    @c_2("reason")
    val reason: String
)
