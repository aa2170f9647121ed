package app.chat.model

import com.google.gson.annotations.SerializedName

/** Where an uploaded image is served from. */
data class ImageUploadResponse(@SerializedName("url") val url: String = "")
