/*
 * Paged RecyclerView adapter for EplData items. Each item's viewType picks one of four holder
 * classes, the click listener is handed to each holder when it is bound, and attach, detach and
 * recycle callbacks are passed on to the holder. getItemViewType and onCreateViewHolder must stay
 * in step, because the int from the first chooses the class in the second; null or unlisted types
 * fall back to EplPostHolder.
 */
package app.news.adapter

import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import app.context.AppContext
import app.news.feed2.EplPostHolder
import app.news.feed2.EplVideoCoverPostHolder
import app.news.feed2.EplVideoCoverPostVodHolder
import app.news.feed2.EplVideoCoverPostVodNewHolder
import app.news.feed2.EplViewHolder
import app.news.feed2.FeedItemClickListener
import app.news.feed2.FeedPostViewHolder
import app.newsfeed.EplDataDiffCallback
import app.feed.model.ViewTypeHolder
import com.bumptech.glide.Glide
import com.dorrimex.android.news.ui.feed.data.EplData
import feed.FeedItemType

class EplAdapter : PagedListAdapter<EplData, EplViewHolder>(EplDataDiffCallback) {

    /**
     * Created on the first read of glide; it is never built if nothing reads it.
     */
    private val glideLazy = lazy { Glide.with(AppContext.instance.context) }
    val glide by glideLazy

    private var listener: FeedItemClickListener<EplData>? = null

    override fun submitList(pagedList: PagedList<EplData>?) {
        super.submitList(pagedList)
    }

    /**
     * A null item, such as a paging placeholder, or an unlisted viewType yields
     * EplNoSocialPanelWithBottomSpace.
     */
    override fun getItemViewType(position: Int): Int =
        when ((getItem(position) as ViewTypeHolder?)?.viewType) {
            FeedItemType.EplLiveStreaming -> FeedItemType.EplLiveStreaming.value
            FeedItemType.EplNoSocialPanelWithBottomSpace -> FeedItemType.EplNoSocialPanelWithBottomSpace.value
            FeedItemType.EplVod -> FeedItemType.EplVod.value
            FeedItemType.EplVodNew -> FeedItemType.EplVodNew.value
            else -> FeedItemType.EplNoSocialPanelWithBottomSpace.value
        }

    override fun onBindViewHolder(holder: EplViewHolder, position: Int) {
        // Throws if the position is still an unloaded placeholder, so only loaded items may be
        // bound.
        val item = getItem(position)!!
        holder.listener = listener

        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EplViewHolder {
        return when (viewType) {
            FeedItemType.EplLiveStreaming.value -> EplVideoCoverPostHolder(parent)
            FeedItemType.EplNoSocialPanelWithBottomSpace.value -> EplPostHolder(parent)
            FeedItemType.EplVodNew.value -> EplVideoCoverPostVodNewHolder(parent)
            FeedItemType.EplVod.value -> EplVideoCoverPostVodHolder(parent)
            else -> EplPostHolder(parent)
        }
    }

    override fun onViewAttachedToWindow(holder: EplViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: EplViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetach()
    }

    override fun onViewRecycled(holder: EplViewHolder) {
        super.onViewRecycled(holder)
        holder.onRecycled()
        // Cleared so a recycled holder keeps no reference to the listener until it is bound again.
        holder.listener = null
    }

    /**
     * Applies only to holders bound afterwards; holders already bound keep the old listener.
     */
    fun setListener(listener: FeedItemClickListener<EplData>?) {
        this.listener = listener
    }
}
