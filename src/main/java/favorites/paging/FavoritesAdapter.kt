/*
 * Shows paged favorites in a RecyclerView, and uses FavoriteDiffCallback to work out which rows
 * changed.
 */
package favorites.paging

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import com.dorrimex.android.common.data.FavoriteData
import favorite.ui.DetailFavoriteHolder
import favorite.ui.FavoriteItemListener
import favorites.diff.FavoriteDiffCallback

class FavoritesAdapter constructor(context : Context) :
        PagedListAdapter<FavoriteData, DetailFavoriteHolder>(FavoriteDiffCallback) {
    var listener : FavoriteItemListener? = null
    override fun onBindViewHolder(holder: DetailFavoriteHolder, position: Int) {
        val item = getItem(position)
        /** binding the data with the viewholder  */
        holder.bind(item!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailFavoriteHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = DetailFavoriteHolder(inflater, parent)
        // The listener is handed over only when the holder is created, so setting listener after
        // holders exist does not reach them.
        viewHolder.setListener(listener)
        return viewHolder
    }
}
