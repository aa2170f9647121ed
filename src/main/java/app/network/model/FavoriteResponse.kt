/*
 * Gson-mapped favorites page whose absent fields fall back to an empty flag, no next page, zero
 * counts and null data.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class FavoriteResponse<out T : Any?>(
    @SerializedName("flag") val flag: String = "",
    @SerializedName("hasNextPage") val hasNextPage: Boolean = false,
    @SerializedName("favoriteCount") val favoriteCount: Int = 0,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("data") val data: List<T>? = null,
)
