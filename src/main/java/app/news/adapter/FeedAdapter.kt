/*
 * Paged RecyclerView adapter for Feed posts that also updates share, comment and like data in
 * place when a SocialEvent arrives on the event bus. Each event is copied into a pending queue.
 * The queue is drained when an event arrives while the list is non-empty, and after every
 * submitList. An event with position -1 is matched by scanning for items with the target id.
 * Otherwise its stored position is checked first, and the scan is used when the id there differs.
 */
package app.news.adapter

import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import app.context.AppContext
import app.news.feed2.AddMoreHeaderHolder
import app.news.feed2.ArticleCoverPostHolder
import app.news.feed2.FeedItemClickListener
import app.news.feed2.FeedItemHolder
import app.news.feed2.FeedPostViewHolder
import app.news.feed2.PostHolder
import app.news.feed2.VideoCoverPostHolder
import app.newsfeed.FeedDiffCallback
import com.bumptech.glide.Glide
import com.dorrimex.android.news.ui.feed.data.Feed
import com.dorrimex.android.spray.ui.feed.widget.PostSocialPanel
import event.EventBus as RxBus
import event.SocialEvent
import feed.FeedItemType
import java.util.LinkedList

class FeedAdapter : PagedListAdapter<Feed, FeedItemHolder>(FeedDiffCallback) {
    private val glideLazy = lazy { Glide.with(AppContext.instance.context) }
    val glide by glideLazy

    private val pendingEvents = LinkedList<SocialEvent>()
    /**
     * Subscribes at construction and stays subscribed until unsubscribe disposes it; copy() gives
     * the queue its own instance, which the handlers change by writing position into it.
     */
    private val subscription = RxBus.listen(SocialEvent::class.java)
        .subscribe {
            pendingEvents.add(it.copy())
            // With no list yet, the event waits in the queue until the next submitList.
            if (!currentList.isNullOrEmpty()) {
                processEvents()
            }
        }

    override fun submitList(pagedList: PagedList<Feed>?) {
        super.submitList(pagedList)
        processEvents()
    }

    private var listener: FeedItemClickListener<Feed>? = null
    private var socialPanelListener: PostSocialPanel.SocialListener? = null

    override fun getItemViewType(position: Int): Int {
        // Null placeholders and unlisted types fall back to ArticleCover.
        return when ((getItem(position) as Feed?)?.viewType) {
            FeedItemType.VideoCover -> FeedItemType.VideoCover.value
            FeedItemType.NormalNoSocialPanel -> FeedItemType.NormalNoSocialPanel.value
            FeedItemType.NormalNoSocialPanelWithBottomSpace -> FeedItemType.NormalNoSocialPanelWithBottomSpace.value
            FeedItemType.AddMoreHeader -> FeedItemType.AddMoreHeader.value
            else -> FeedItemType.ArticleCover.value
        }
    }

    override fun onBindViewHolder(holder: FeedItemHolder, position: Int) {
        val item = getItem(position)!!
        holder.clickListener = listener
        if (holder is FeedPostViewHolder) {
            // Only FeedPostViewHolder instances get the Glide manager and the social panel
            // listener.
            holder.getRequestManager = glide
            holder.setSocialListener(socialPanelListener)
        }
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedItemHolder {
        return if (viewType == FeedItemType.VideoCover.value) {
            VideoCoverPostHolder(parent)
        } else if (viewType == FeedItemType.ArticleCover.value) {
            ArticleCoverPostHolder(parent)
        } else if (viewType == FeedItemType.NormalNoSocialPanel.value || viewType == FeedItemType.NormalNoSocialPanelWithBottomSpace.value) {
            PostHolder(parent).apply {
                socialEnabled = false
            }
        } else if (viewType == FeedItemType.AddMoreHeader.value) {
            AddMoreHeaderHolder(parent)
        } else {
            ArticleCoverPostHolder(parent)
        }
    }

    fun unsubscribe() {
        subscription.dispose()
    }

    override fun onViewAttachedToWindow(holder: FeedItemHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: FeedItemHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetach()
    }

    override fun onViewRecycled(holder: FeedItemHolder) {
        super.onViewRecycled(holder)
        holder.onRecycled()
        holder.clickListener = null
    }

    private fun processEvents() {
        // Loops until the queue is empty; poll removes the head, so each queued event is handled
        // at most once.
        while (pendingEvents.iterator().hasNext()) {
            val e = pendingEvents.poll() ?: continue
            // -1 marks an event whose list position is not yet known.
            if (e.position == -1) {
                findAndHandleEvent(e)
            } else {
                handleEvent(e)
            }
        }
    }

    // Resolves the event's position from the feed id and handles every matching item
    private fun findAndHandleEvent(event: SocialEvent) {
        // Every index whose id matches gets the event, so duplicates of a post are all updated; if
        // nothing matches, the event is dropped.
        for ((index, feed) in currentList.orEmpty().withIndex()) {
            if (feed.id == event.target.id) {
                event.position = index
                handleEvent(event)
            }
        }
    }

    private fun handleEvent(event: SocialEvent) {
        when (event.type) {
            // Types other than 500, 300 and 700 are ignored.
            500 -> handleShareEvent(event)
            300 -> handleCommentEvent(event)
            700 -> handleLikeEvent(event)
        }
    }

    fun setListener(f: FeedItemClickListener<Feed>?) {
        listener = f
    }

    fun setSocialPanelListener(g: PostSocialPanel.SocialListener?) {
        socialPanelListener = g
    }

    /**
     * Handle share event
     */
    private fun handleShareEvent(event: SocialEvent) {
        // A position past the end is ignored, not rescanned.
        if (event.type != 500 || event.position >= itemCount) return
        try {
            val item = getItem(event.position)
            if (item != null) {
                if (item.id == event.target.id) {
                    // A count of 4 becomes 5, a null count becomes 0, and nothing is written when
                    // shared is null.
                    item.shared?.count = item.shared?.count?.plus(1) ?: 0
                    notifyItemChanged(event.position)
                } else {
                    // A stale position falls back to a scan by id, which calls this handler again
                    // with the matching index.
                    findAndHandleEvent(event)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Handle like event
     */
    private fun handleLikeEvent(event: SocialEvent) {
        if (event.type != 700 || event.position >= itemCount) return
        try {
            val item = getItem(event.position)
            if (item != null) {
                if (item.id == event.target.id) {
                    // Replaces the whole interact value with the one carried by the event.
                    item.interact = event.interact
                    notifyItemChanged(event.position)
                } else {
                    findAndHandleEvent(event)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Handle Comment event
     */
    private fun handleCommentEvent(event: SocialEvent) {
        if (event.type != 300 || event.position >= itemCount) return
        try {
            val item = getItem(event.position)
            if (item != null) {
                if (item.id == event.target.id) {
                    // The event value is the new absolute count, not an increment; a non-numeric
                    // value throws, and the catch below leaves the count unchanged.
                    item.comment?.count = Integer.parseInt(event.value)
                    notifyItemChanged(event.position)
                } else {
                    findAndHandleEvent(event)
                }
            }
        } catch (_: Exception) {
        }
    }
}
