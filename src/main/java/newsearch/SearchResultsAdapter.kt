/*
 * Paged RecyclerView adapter for search results, diffed with FeedItemDiffCallback. getItemViewType
 * turns each item's viewType into its int code, and onCreateViewHolder maps that code back to a
 * holder class, with video and article sharing NewsSearchViewHolder. Listeners stored by the
 * setters are handed to holders during onBindViewHolder, so a listener set later reaches a holder
 * only when that holder is next bound.
 */
package newsearch

import androidx.paging.PagedListAdapter
import android.view.ViewGroup
import app.search.BaseSearchViewHolder
import app.search.EmptySearchViewHolder
import app.search.NewsSearchViewHolder
import app.search.SearchHeaderViewHolder
import app.search.SpraySearchViewHolder
import app.search.item.SearchItem
import app.search.item.SearchViewType
import app.search.item.SearchViewType.*
import app.spray.listener.SprayActionListener
import com.dorrimex.android.spray.ui.feed.widget.SearchPostDetails

internal class SearchResultsAdapter : PagedListAdapter<SearchItem, BaseSearchViewHolder>(
    FeedItemDiffCallback
) {
    private var clickListener: ItemClickListener? = null
    private var actionListener: SprayActionListener? = null
    private var postDetailsListener: SearchPostDetails.SelectionListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseSearchViewHolder {
        return when {
            // Any code outside the five known types throws IllegalStateException.
            viewType == SearchViewType.EMPTY.viewType -> EmptySearchViewHolder(parent)
            viewType == SearchViewType.VIDEO.viewType -> NewsSearchViewHolder(parent)
            viewType == SearchViewType.ARTICLE.viewType -> NewsSearchViewHolder(parent)
            viewType == SearchViewType.SPRAY.viewType -> SpraySearchViewHolder(parent)
            viewType == SearchViewType.HEADER.viewType -> SearchHeaderViewHolder(parent)
            else -> error("Invalid view type: $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: BaseSearchViewHolder, position: Int
    ) {
        // Paging placeholders that are not yet loaded come back null, and such holders keep
        // whatever they last bound.
        val item = getItem(position) ?: return

        holder.bind(item)
        holder.setItemClickListener(clickListener)
        // Only spray holders take the text action and post-details listeners.
        if (holder is SpraySearchViewHolder) {
            holder.textListener = actionListener
            holder.detailsListener = postDetailsListener
        }
    }


    override fun getItemViewType(position: Int): Int {
        // A null item or an unlisted type gives -1, which onCreateViewHolder rejects with an
        // error.
        return when (getItem(position)?.viewType) {
            VIDEO -> VIDEO.viewType
            ARTICLE -> ARTICLE.viewType
            SPRAY -> SPRAY.viewType
            EMPTY -> EMPTY.viewType
            HEADER -> HEADER.viewType
            else -> -1
        }
    }

    fun setClickListener(listener: ItemClickListener?) {
        clickListener = listener
    }

    fun setPostDetailsListener(listener: SearchPostDetails.SelectionListener?) {
        postDetailsListener = listener
    }

    fun setActionListener(listener: SprayActionListener?) {
        actionListener = listener
    }

}
