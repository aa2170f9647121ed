package app.network.asset

import com.google.gson.annotations.SerializedName

/** Asks the CMS for the asset stored under a key in a group of assets. */
data class AssetRequest(
    @SerializedName("key") val key: String,
    @SerializedName("group") val group: String
)
