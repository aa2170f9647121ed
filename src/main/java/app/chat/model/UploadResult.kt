package app.chat.model

import com.google.gson.annotations.SerializedName

/** The URLs of uploaded (or default) images. */
data class UploadResult(@SerializedName("urls") val urls: List<String> = emptyList())
