/*
 * Diffs mixed feed entries. Only two EplData objects can match, by start time, and they count as
 * unchanged when equal. Any other pairing, such as two no-more markers, always reads as a
 * different item.
 */
package app.newsfeed

import androidx.recyclerview.widget.DiffUtil
import app.feed.model.ViewTypeHolder
import com.dorrimex.android.news.ui.feed.data.EplData

object FeedItemDiffCallback : DiffUtil.ItemCallback<ViewTypeHolder>() {
    override fun areItemsTheSame(oldItem: ViewTypeHolder, newItem: ViewTypeHolder): Boolean {
        return oldItem is EplData && newItem is EplData && oldItem.startTime == newItem.startTime
    }

    override fun areContentsTheSame(oldItem: ViewTypeHolder, newItem: ViewTypeHolder): Boolean {
        return oldItem is EplData && newItem is EplData && oldItem == newItem
    }
}
