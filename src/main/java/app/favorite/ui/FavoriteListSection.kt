/*
 * Groups one favorite type with its favorites and a listener that receives item removals, changes
 * to that type's list, and clicks.
 */
package app.favorite.ui

import com.dorrimex.android.common.data.UserFavorite

class FavoriteListSection(
    val type: Int,
    val favorites: List<UserFavorite>,
    val listener: FavoriteListener
) {
    interface FavoriteListener {
        fun onItemRemoved(position: Int)
        fun onFavoritesChanged(type: Int, favorites: List<UserFavorite>)
        fun onFavoriteClick(favorite: UserFavorite)
    }
}
