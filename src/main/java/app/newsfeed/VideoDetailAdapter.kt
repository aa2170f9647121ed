/*
 * Shows a paged list of recommended videos, using VideoDetailDiffCallback to work out item
 * changes. Position 0 always gets the section-header holder, and every other position gets a video
 * recommendation holder. Attach, detach and recycle events from the RecyclerView are passed to
 * each holder's own hooks.
 */
package app.newsfeed

import android.content.Context
import android.view.ViewGroup
import com.dorrimex.android.news.ui.feed.data.VideoDetail
import app.news.feed2.ArticleClickListener
import app.news.feed2.GenericItemHolder
import app.news.feed2.RecommendedHeaderViewHolder
import app.news.feed2.VideoRecommendViewHolder
import androidx.paging.PagedListAdapter

class VideoDetailAdapter(val context: Context) :
        PagedListAdapter<VideoDetail, GenericItemHolder<VideoDetail>>(VideoDetailDiffCallback) {
    /**
     * Holders receive the listener only when they are created, so setting it later does not reach
     * holders that already exist.
     */
    var clickListener: ArticleClickListener<VideoDetail>? = null

    override fun getItemViewType(position: Int): Int {
        // This relies on the blank VideoDetail that VideoDetailDataSource.loadInitial puts at
        // index 0.
        return if (position == 0) FeedViewType.SectionHeader.viewType else FeedViewType.Normal.viewType
    }

    override fun onBindViewHolder(holder: GenericItemHolder<VideoDetail>, position: Int) {
        // getItem returns null for a placeholder that has not been loaded yet, and the !! would
        // throw on it.
        getItem(position)!!.run {
            holder.bind(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericItemHolder<VideoDetail> {
        return (if (viewType == FeedViewType.SectionHeader.viewType) {
            RecommendedHeaderViewHolder<VideoDetail>(parent)
        } else {
            // Any view type other than the header falls through to the recommendation holder.
            VideoRecommendViewHolder(parent)
        }).also { it.clickListener = clickListener }
    }

    override fun onViewAttachedToWindow(holder: GenericItemHolder<VideoDetail>) {
        super.onViewAttachedToWindow(holder)
        // This call comes after super, so the holder reacts only once the base adapter has handled
        // the event.
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: GenericItemHolder<VideoDetail>) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetach()
    }

    override fun onViewRecycled(holder: GenericItemHolder<VideoDetail>) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }
}
