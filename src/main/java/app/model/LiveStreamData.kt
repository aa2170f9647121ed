/*
 * Gson-mapped live-stream descriptor with a nullable platform, data string and provider name.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LiveStreamData(
    @SerializedName("platform") val platform: String?,
    @SerializedName("data") val data: String?,
    @SerializedName("liveStreamProvider") val liveStreamProvider: String?
)
