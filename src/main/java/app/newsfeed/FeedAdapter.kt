/*
 * A paged RecyclerView adapter for the feed list. getItemViewType maps each item to one of three
 * view types: the no-more marker, a live entry when an EplData has started, or a normal
 * recommendation otherwise. onCreateViewHolder builds the matching holder and hands it the click
 * listener set at that moment. Binding casts the item to the holder's type, and attach, detach and
 * recycle events are passed on to the holder. setClickListener only reaches holders created after
 * it is called.
 */
package app.newsfeed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import app.feed.model.ViewTypeHolder
import feed.FeedItemType
import app.newsfeed.FeedItemType as EplViewType
import app.news.feed2.ArticleClickListener
import app.news.feed2.EplRecommendViewHolder
import app.news.feed2.EplVideoCoverPostHolder
import app.news.feed2.GenericItemHolder
import app.news.feed2.NoMoreHolder
import com.dorrimex.android.news.ui.feed.data.EplData

class FeedAdapter constructor(context: Context) : PagedListAdapter<ViewTypeHolder, GenericItemHolder<out ViewTypeHolder>>(FeedItemDiffCallback) {

    /**
     * Adapts the adapter-wide listener, typed on ViewTypeHolder, to one holder's item type T. A
     * null listener makes clicks do nothing.
     */
    internal class ClickListenerWrapper<T : ViewTypeHolder>(
        private val listener: ArticleClickListener<ViewTypeHolder>?
    ) : ArticleClickListener<T> {
        override fun onItemClick(item: T, view: View) {
            listener?.onItemClick(item, view)
        }
    }

    /**
     * The unchecked cast bridges the out-projected holder type. It relies on getItemViewType and
     * onCreateViewHolder pairing each item with the holder built for it. Otherwise a
     * ClassCastException can surface inside bind.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <A, B : A> bindItem(holder: GenericItemHolder<B>, data: A) = holder.bind(data as B)

    private fun <T : ViewTypeHolder> attachClickListener(
        holder: GenericItemHolder<T>,
        listener: ArticleClickListener<ViewTypeHolder>?
    ) {
        holder.clickListener = ClickListenerWrapper(listener)
    }

    private var clickListener: ArticleClickListener<ViewTypeHolder>? = null

    fun setClickListener(listener: ArticleClickListener<ViewTypeHolder>?) {
        clickListener = listener
    }

    override fun onBindViewHolder(holder: GenericItemHolder<out ViewTypeHolder>, position: Int) {
        // getItem returns null for placeholders, so the !! requires placeholders to be off in the
        // paging config, or binding throws.
        bindItem(holder, getItem(position)!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericItemHolder<out ViewTypeHolder> {
        val holder: GenericItemHolder<out ViewTypeHolder> =
            when (viewType) {
                EplViewType.Normal.viewType -> {
                    EplRecommendViewHolder(parent)
                }
                EplViewType.Live.viewType -> {
                    EplVideoCoverPostHolder(parent, true)
                }
                else -> {
                    // Any other view type, NoMore included, gets the no-more footer holder.
                    NoMoreHolder(parent)
                }
            }
        attachClickListener(holder, clickListener)
        return holder
    }

    override fun onViewAttachedToWindow(holder: GenericItemHolder<out ViewTypeHolder>) {
        super.onViewAttachedToWindow(holder)
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: GenericItemHolder<out ViewTypeHolder>) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetach()
    }

    override fun onViewRecycled(holder: GenericItemHolder<out ViewTypeHolder>) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }

    override fun getItemViewType(position: Int): Int {
        val viewTypeHolder = getItem(position)
        // Any item not marked EplNoMore must be EplData, or the cast below throws
        // ClassCastException.
        return if (viewTypeHolder?.viewType == FeedItemType.EplNoMore)
            EplViewType.NoMore.viewType
        else {
            val newsVideoData = viewTypeHolder as EplData
            // Example: isStarted true gives the Live type and the video-cover holder; false gives
            // Normal.
            if (newsVideoData.isStarted) EplViewType.Live.viewType else EplViewType.Normal.viewType
        }
    }
}
