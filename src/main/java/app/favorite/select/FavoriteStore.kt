/*
 * Host-side storage, per favorite type, that the selection fragment reads favorites from and
 * writes them back to.
 */
package app.favorite.select

import favorites.FavoriteType as SearchType
import com.dorrimex.android.common.data.FavoriteData

interface FavoriteStore {

    fun saveFavorites(type: SearchType, favorites: List<FavoriteData>)

    fun getFavorites(type: SearchType): List<FavoriteData>
}
