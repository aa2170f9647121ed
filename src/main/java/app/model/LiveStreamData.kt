package app.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so callers must handle each key being absent.
 */
data class LiveStreamData(
    @c_2("platform") val platform: String?,
    @c_2("data") val data: String?,
    @c_2("liveStreamProvider") val liveStreamProvider: String?
)
