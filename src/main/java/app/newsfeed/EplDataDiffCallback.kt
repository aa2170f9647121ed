/*
 * Tells DiffUtil that two EplData entries are the same item when their start times match, and
 * unchanged when they are equal as a whole.
 */
package app.newsfeed

import androidx.recyclerview.widget.DiffUtil
import com.dorrimex.android.news.ui.feed.data.EplData

object EplDataDiffCallback : DiffUtil.ItemCallback<EplData>() {
    override fun areItemsTheSame(oldItem: EplData, newItem: EplData): Boolean {
        // Two different entries with the same start time are treated as one item that changed.
        return oldItem.startTime == newItem.startTime
    }

    override fun areContentsTheSame(oldItem: EplData, newItem: EplData): Boolean {
        return oldItem == newItem
    }
}
