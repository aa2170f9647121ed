/*
 * Shows a fixed list of FavoriteData in CompactFavoriteHolder rows, backed by a plain list rather
 * than a paged source. The listener from setItemListener is copied into each holder when the
 * holder is created. Recycled holders are reset to their placeholder before reuse.
 */
package app.favorite.select

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrimex.android.common.data.FavoriteData
import favorite.ui.CompactFavoriteHolder
import favorite.ui.FavoriteItemListener

class FavoriteListAdapter(context: Context) : RecyclerView.Adapter<CompactFavoriteHolder>() {

    private var items = listOf<FavoriteData>()
    /**
     * Holders copy this only in onCreateViewHolder, so it must be set before the first holders are
     * made.
     */
    private var itemListener: FavoriteItemListener? = null

    override fun onBindViewHolder(holder: CompactFavoriteHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CompactFavoriteHolder {
        return CompactFavoriteHolder(parent).apply {
            setListener(itemListener)
        }
    }

    override fun onViewRecycled(holder: CompactFavoriteHolder) {
        super.onViewRecycled(holder)
        holder.showPlaceholder()
    }

    fun setItems(items: List<FavoriteData>) {
        this.items = items
    }

    fun setItemListener(listener: FavoriteItemListener) {
        this.itemListener = listener
    }

    override fun getItemCount(): Int =
        items.size

}
