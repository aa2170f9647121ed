package app.newsfeed

import androidx.recyclerview.widget.DiffUtil
import com.dorrimex.android.news.ui.feed.data.Feed

/**
 * Item identity is decided by id alone, so an edited item keeps its row and is only rebound when
 * its contents differ.
 */
internal object FeedDiffCallback : DiffUtil.ItemCallback<Feed>() {

    // Same item when the ids match
    override fun areItemsTheSame(oldItem: Feed, newItem: Feed): Boolean {
        return oldItem.id == newItem.id
    }

    // Same contents when the items are equal
    override fun areContentsTheSame(oldItem: Feed, newItem: Feed): Boolean {
        return oldItem == newItem
    }

}
