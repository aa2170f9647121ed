/*
 * Paged adapter that diffs FavoriteData with FavoriteDiffCallback and binds each item into a
 * CompactFavoriteHolder. Every new holder receives the listener set through setItemListener.
 */
package app.favorite.select

import android.content.Context
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import com.dorrimex.android.common.data.FavoriteData
import favorite.ui.CompactFavoriteHolder
import favorite.ui.FavoriteItemListener
import favorites.diff.FavoriteDiffCallback

class FavoriteSportAdapter(context: Context) :
    PagedListAdapter<FavoriteData, CompactFavoriteHolder>(FavoriteDiffCallback) {

    /**
     * Holders copy this only when they are created, so it must be set before the list first fills;
     * the fragment sets it right after construction.
     */
    private var itemListener: FavoriteItemListener? = null

    override fun onBindViewHolder(holder: CompactFavoriteHolder, position: Int) {
        holder.bind(getItem(position)!!)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CompactFavoriteHolder {
        return CompactFavoriteHolder(parent).apply {
            setListener(itemListener)
        }
    }

    fun setItemListener(listener: FavoriteItemListener) {
        this.itemListener = listener
    }

}
