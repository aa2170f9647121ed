/*
 * Tells DiffUtil how to compare search items, and both methods first require the old and new items
 * to share a view type, returning false for any mixed or unlisted pair. Spray, article and video
 * items count as the same item when their ids match, and as unchanged when they are equal by ==.
 * Empty and header items always match each other.
 */
package newsearch

import androidx.recyclerview.widget.DiffUtil
import app.search.item.SearchItem
import app.search.item.SearchNewsItem
import app.search.item.SearchSprayItem
import app.search.item.SearchViewType

object FeedItemDiffCallback : DiffUtil.ItemCallback<SearchItem>() {

    override fun areContentsTheSame(
        oldItem: SearchItem,
        newItem: SearchItem
    ): Boolean {
        // Each branch casts by view type, so an item whose viewType disagrees with its class
        // throws ClassCastException.
        return when {
            (oldItem.viewType == SearchViewType.SPRAY && newItem.viewType == SearchViewType.SPRAY)
            -> (oldItem as SearchSprayItem) == (newItem as SearchSprayItem)

            (oldItem.viewType == SearchViewType.EMPTY && newItem.viewType == SearchViewType.EMPTY)
            -> true

            (oldItem.viewType == SearchViewType.HEADER && newItem.viewType == SearchViewType.HEADER)
            -> true

            (oldItem.viewType == SearchViewType.ARTICLE && newItem.viewType == SearchViewType.ARTICLE)
            -> (oldItem as SearchNewsItem) == (newItem as SearchNewsItem)

            (oldItem.viewType == SearchViewType.VIDEO && newItem.viewType == SearchViewType.VIDEO)
            -> (oldItem as SearchNewsItem) == (newItem as SearchNewsItem)

            else -> false
        }
    }

    override fun areItemsTheSame(
        oldItem: SearchItem,
        newItem: SearchItem
    ): Boolean {
        // Matching ids with unequal contents make DiffUtil treat the row as changed rather than
        // removed and reinserted.
        return when {
            (oldItem.viewType == SearchViewType.SPRAY && newItem.viewType == SearchViewType.SPRAY)
            -> (oldItem as SearchSprayItem).id == (newItem as SearchSprayItem).id

            (oldItem.viewType == SearchViewType.EMPTY && newItem.viewType == SearchViewType.EMPTY)
            -> true

            (oldItem.viewType == SearchViewType.HEADER && newItem.viewType == SearchViewType.HEADER)
            -> true

            (oldItem.viewType == SearchViewType.ARTICLE && newItem.viewType == SearchViewType.ARTICLE)
            -> (oldItem as SearchNewsItem).id == (newItem as SearchNewsItem).id

            (oldItem.viewType == SearchViewType.VIDEO && newItem.viewType == SearchViewType.VIDEO)
            -> (oldItem as SearchNewsItem).id == (newItem as SearchNewsItem).id

            else -> false
        }
    }
}
