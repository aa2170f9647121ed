/*
 * Lets DiffUtil match news items by id and treat them as unchanged only when fully equal, so an
 * edited item with the same id keeps its slot and is rebound.
 */
package app.news

import androidx.recyclerview.widget.DiffUtil
import com.dorrimex.android.livescore.ui.list.data.NewsData

object NewsDataDiffCallback : DiffUtil.ItemCallback<NewsData>() {
    override fun areItemsTheSame(oldItem: NewsData, newItem: NewsData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: NewsData, newItem: NewsData): Boolean {
        return oldItem == newItem
    }
}
