package app.chat.model

import com.google.gson.annotations.SerializedName

/** Where an uploaded image or video is served from, and its thumbnail. */
data class MediaUploadResponse(
    @SerializedName("url") val url: String = "",
    @SerializedName("thumbnail") val thumbnail: String? = null
)
