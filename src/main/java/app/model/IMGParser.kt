/*
 * Gson-mapped payload of an auth string, matched event id, numeric operator id and timestamp, all
 * non-null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class IMGParser(
    @SerializedName("auth") val auth: String,
    @SerializedName("matchedEventId") val matchedEventId: String,
    @SerializedName("operatorId") val operatorId: Long,
    @SerializedName("timestamp") val timestamp: Long
)
