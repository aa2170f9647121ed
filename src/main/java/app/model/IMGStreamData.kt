/*
 * Gson-mapped stream details whose fields are all nullable, so JSON keys that are absent leave
 * nulls.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class IMGStreamData(
    @SerializedName("eventId") val eventId: String?,
    @SerializedName("hlsUrl") val hlsUrl: String?,
    // Read from the "eventGameScore" key
    @SerializedName("eventGameScore") val statusCode: String?
)
