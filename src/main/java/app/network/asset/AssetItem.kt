package app.network.asset

import com.google.gson.annotations.SerializedName

/** A CMS asset: its key and the URL it is served from. */
data class AssetItem(
    @SerializedName("key") val key: String = "",
    @SerializedName("url") val url: String? = null
)
