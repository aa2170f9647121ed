/*
 * Gson-mapped search item with a name, logo URI and radarId, all defaulting to null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SearchInfoItem(
    @SerializedName("name") var name: String? = null,
    @SerializedName("logoUri") var logoUri: String? = null,
    @SerializedName("radarId") var radarId: String? = null
)
