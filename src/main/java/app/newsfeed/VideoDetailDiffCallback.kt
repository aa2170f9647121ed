package app.newsfeed

import androidx.recyclerview.widget.DiffUtil
import com.dorrimex.android.news.ui.feed.data.VideoDetail

object VideoDetailDiffCallback : DiffUtil.ItemCallback<VideoDetail>() {
    override fun areItemsTheSame(oldItem: VideoDetail, newItem: VideoDetail): Boolean {
        // Items match by id; the data equality check below decides whether a rebind is
        // needed.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: VideoDetail, newItem: VideoDetail): Boolean {
        return oldItem == newItem
    }
}
