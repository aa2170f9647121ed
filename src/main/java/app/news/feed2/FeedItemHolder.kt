/*
 * Base holder for Feed rows. It inflates the given layout and wires both the whole-row tap and the
 * headline tap to one FeedItemClickListener. A long press on the headline copies its text.
 * Subclasses must set feedData in bind before any tap is handled. They may override the attach,
 * detach and recycle hooks, which do nothing by default.
 */
package app.news.feed2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.common.ClipboardHelper
import app.imageload.ImagePreloader
import com.dorrimex.android.news.R
import com.dorrimex.android.news.ui.feed.data.Feed
import common.ui.ToastHelper

/**
 * 项目公共 ViewHolder
 */
abstract class FeedItemHolder(
    parent: ViewGroup,
    @LayoutRes
    layoutRes: Int
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    /**
     * Read by both click handlers. If it is unset, a tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feedData: Feed

    var clickListener: FeedItemClickListener<Feed>? = null

    /**
     * This is filled at construction, so every layout passed in must contain a TextView with id
     * tv_headline.
     */
    private val headlineView: TextView = itemView.findViewById(R.id.tv_headline)

    init {
        itemView.setOnClickListener { handleItemClick(it) }
        headlineView.setOnLongClickListener { onHeadlineLongClick(it) }
        headlineView.setOnClickListener { handleHeadlineClick(it) }
    }

    /**
     * Shared Glide request options that PostHolder applies to its thumbnail loads.
     */
    val tracker = ImagePreloader.createRequestOptions()

    /**
     * 该位置的 Item 被添加到屏幕显示
     */
    open fun onAttach() {
    }

    /**
     * 该位置的 Item 被删除不再显示
     */
    open fun onDetach() {
    }

    /**
     * 该 ViewHolder 被回收
     */
    open fun onRecycled() {

    }

    abstract fun bind(feed: Feed)

    private fun handleItemClick(view: View) {
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        // Passes itemViewType and the current adapterPosition, so one listener can tell row kinds
        // and positions apart.
        clickListener?.onItemClick(feedData, view, itemViewType, adapterPosition)
    }

    private fun onHeadlineLongClick(view: View): Boolean {
        if (view is TextView) {
            if (ClipboardHelper.copyToClipboard(view.text)) {
                ToastHelper.showClipboardToast()
            }
        }
        // Returns true even when copying fails. This consumes the long press, so no ordinary click
        // follows it.
        return true
    }

    private fun handleHeadlineClick(view: View) {
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        clickListener?.onItemClick(feedData, view, itemViewType, adapterPosition)
    }

}
