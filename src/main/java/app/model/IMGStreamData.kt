package app.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The statusCode property is filled from the "eventGameScore" key, not a status key.
 */
data class IMGStreamData(
    @c_2("eventId") val eventId: String?,
    @c_2("hlsUrl") val hlsUrl: String?,
    // Read from the "eventGameScore" key
    @c_2("eventGameScore") val statusCode: String?
)
