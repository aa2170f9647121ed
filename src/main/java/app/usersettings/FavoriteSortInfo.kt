/*
 * Sort position for one favorite item, with its type as an Int; every field has a default.
 */
package app.usersettings

import com.google.gson.annotations.SerializedName

data class FavoriteSortInfo(
    @SerializedName("type") val type: Int = 0,
    @SerializedName("favoriteItemId") val favoriteItemId: String = "",
    @SerializedName("sort") val sort: Int = 0,
)
