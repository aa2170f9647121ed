/*
 * Gson wrapper holding FavoriteSortInfo entries alongside a list of integer target types.
 */
package app.usersettings

import com.google.gson.annotations.SerializedName

data class FavoriteSortInfoList(
    @SerializedName("favorites") val favorites: List<FavoriteSortInfo>,
    @SerializedName("targetTypes") val targetTypes: List<Int>
)
