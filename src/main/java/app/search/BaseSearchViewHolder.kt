/*
 * Base holder for search rows: it inflates the given layout into the parent, and each bind makes a
 * tap report the item, view, view type and adapter position to the click listener.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import app.search.item.SearchItem
import newsearch.ItemClickListener

abstract class BaseSearchViewHolder(parent: ViewGroup, layout: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private var itemClickListener: ItemClickListener? = null

    /**
     * Subclasses must call super so the tap handler is installed.
     */
    @CallSuper
    open fun bind(baseSearchItem: SearchItem) {
        itemView.setOnClickListener {
            itemClickListener?.onItemClick(baseSearchItem, itemView, itemViewType, adapterPosition)
        }
    }

    /**
     * The listener is read at tap time, so it may be set before or after bind.
     */
    fun setItemClickListener(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }


}
