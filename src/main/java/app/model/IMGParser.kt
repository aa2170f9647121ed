package app.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * All four fields are non-null, so each key must be present.
 */
data class IMGParser(
    @c_2("auth") val auth: String,
    @c_2("matchedEventId") val matchedEventId: String,
    @c_2("operatorId") val operatorId: Long,
    @c_2("timestamp") val timestamp: Long
)
