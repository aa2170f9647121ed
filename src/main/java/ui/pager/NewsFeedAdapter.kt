/*
 * Shows a paged news feed as video or article rows and applies social events from the event bus to
 * loaded items. Each event is copied into a queue and drained at once if a list is loaded,
 * otherwise on the next submitList. Draining routes each event by type to an update that edits the
 * matching item in place and refreshes its row. Callers set the listeners and call unsubscribe
 * when done.
 */
package ui.pager

import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import app.news.NewsDataDiffCallback
import event.EventBus as RxBus
import event.SocialEvent
import com.dorrimex.android.livescore.ui.list.data.NewsData
import com.dorrimex.android.spray.ui.feed.widget.PostSocialPanel.SocialListener
import news.ui.ArticleViewHolder
import news.ui.BaseNewsViewHolder
import news.ui.OnNewsItemClickListener
import news.ui.VideoViewHolder
import java.util.LinkedList
import java.util.Queue

class NewsFeedAdapter : PagedListAdapter<NewsData, BaseNewsViewHolder>(NewsDataDiffCallback) {
    /**
     * Events waiting to be applied; the bus subscription fills it and processEvents empties it.
     */
    private val pendingEvents: Queue<SocialEvent> = LinkedList()
    private var holderCallback: OnNewsItemClickListener? = null
    private var socialPanelListener: SocialListener? = null
    private val subscription = RxBus
        .listen(SocialEvent::class.java)
        .subscribe {
            // Handling sets the event's position, so the code works on a copy and leaves the bus's
            // instance unchanged.
            pendingEvents.add(it.copy())
            if (!currentList.isNullOrEmpty()) {
                processEvents()
            }
        }

    override fun submitList(pagedList: PagedList<NewsData>?) {
        super.submitList(pagedList)
        processEvents()
    }

    private fun handleEvent(it: SocialEvent) {
        // Any type other than 300, 500 or 700 is dropped.
        when (it.type) {
            300 -> updateCommentCount(it)
            500 -> updateShareCount(it)
            700 -> updateNewsLikes(it)
        }
    }

    /**
     * Every index whose item id matches the target gets the event, so duplicate ids all update.
     */
    private fun handleEventForItems(data: SocialEvent) {
        currentList?.forEachIndexed { index, newsData ->
            if (newsData.id == data.target.id) {
                data.position = index
                handleEvent(data)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Source "video" gives type 0; any other source, or a null item, gives 1.
        return when (getItem(position)?.source) {
            "video" -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: BaseNewsViewHolder, position: Int) {
        // Assumes the item is loaded; a null placeholder here throws.
        val data = getItem(position)!!
        holder.bind(data)
        // Set on every bind because onViewRecycled clears the click listener.
        holder.listener = holderCallback
        when (holder) {
            is VideoViewHolder -> holder.setSocialListener(socialPanelListener)
            is ArticleViewHolder -> holder.setSocialListener(socialPanelListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseNewsViewHolder {
        return when (viewType == 0) {
            true -> VideoViewHolder(parent)
            else -> ArticleViewHolder(parent)
        }
    }

    fun unsubscribe() {
        subscription.dispose()
    }

    override fun onViewRecycled(holder: BaseNewsViewHolder) {
        super.onViewRecycled(holder)
        holder.onRecycled()
        holder.listener = null
    }

    private fun processEvents() {
        // Runs until the queue is empty; each event is taken once and dropped whether or not an
        // item matched.
        while (pendingEvents.iterator().hasNext()) {
            pendingEvents.poll()?.also { model ->
                // A position of -1 means the item has to be found by its id
                if (model.position == -1) {
                    handleEventForItems(model)
                } else {
                    handleEvent(model)
                }
            }
        }
    }

    fun setHolderCallback(callback: OnNewsItemClickListener?) {
        holderCallback = callback
    }

    fun setSocialPanelListener(listener: SocialListener?) {
        socialPanelListener = listener
    }

    private fun updateCommentCount(it: SocialEvent) {
        // Applies only if the item at that position still has the target id; otherwise the event
        // is lost. Exceptions are swallowed.
        if (it.type == 300 && it.position < itemCount) {
            try {
                val data = getItem(it.position)
                if (data != null && data.id == it.target.id) {
                    data.comment?.apply {
                        count = it.value.toInt()
                    }
                    notifyItemChanged(it.position)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun updateNewsLikes(it: SocialEvent) {
        if (it.type == 700 && it.position < itemCount) {
            try {
                val data = getItem(it.position)
                if (data != null) {
                    // Unlike comments and shares, a like whose item has moved falls back to a
                    // search by id.
                    if (data.id == it.target.id) {
                        data.interact = it.interact
                        notifyItemChanged(it.position)
                    } else {
                        handleEventForItems(it)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun updateShareCount(it: SocialEvent) {
        if (it.type == 500 && it.position < itemCount) {
            try {
                val data = getItem(it.position)
                if (data != null && data.id == it.target.id) {
                    data.shared?.apply {
                        // Adds one per event and ignores the event's value; two events for one
                        // item give +2.
                        count = count + 1
                    }
                    notifyItemChanged(it.position)
                }
            } catch (e: Exception) {
            }
        }
    }
}
