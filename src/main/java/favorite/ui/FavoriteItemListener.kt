/*
 * Lets holders ask whether an item is a favorite and report clicks.
 */
package favorite.ui

import android.view.View
import com.dorrimex.android.common.data.FavoriteData

interface FavoriteItemListener {
    fun isFavorite(item: FavoriteData): Boolean
    fun onItemClick(data: FavoriteData, view: View)
}
