/*
 * Gson-mapped payload of four non-null strings: the data and stream UUIDs, an OAuth token and an
 * outlet key.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PerformParser(
    @SerializedName("dataUuid") val dataUuid: String,
    @SerializedName("oauthToken") val oauthToken: String,
    @SerializedName("outletKey") val outletKey: String,
    @SerializedName("streamUuid") val streamUuid: String
)
