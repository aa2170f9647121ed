/*
 * Receives item taps together with their View, and answers whether an item is favorited.
 */
package app.favorites

import android.view.View
import com.dorrimex.android.common.data.FavoriteData

interface FavoriteCallback {
    fun onItemClick(data: FavoriteData, view: View)
    fun isFavorite(data: FavoriteData): Boolean
}
