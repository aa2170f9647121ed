/*
 * Shows a respray by hosting a nested RecyclerView whose own SprayAdapter renders the parent
 * spray. Each bind dims the item by upload progress, builds a fresh adapter, wires its callbacks
 * to this holder's listeners, attaches it and appends the parent. onRecycled detaches the adapter
 * and releases it before the base cleanup runs. That cleanup reads the lateinit adapter, so it
 * relies on bind having run at least once.
 */
package spray

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapter.SprayAdapter
import app.spray.binding.FeedScreen
import app.spray.listener.SprayActionListener
import app.spray.listener.SprayClickListener
import app.spray.listener.SprayLongClickListener
import app.spray.model.InteractProgress
import app.spray2.SprayType
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.feed.GetResource
import com.dorrimex.android.spray.data.interact.Spray
import com.dorrimex.android.spray.ui.feed.widget.PostDetails

class ResprayViewHolder(parent: ViewGroup, val sprayAdapterType: FeedScreen) : BaseSprayViewHolder(parent, R.layout.spr_item_spray_respray) {

    private val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_respray)

    /**
     * Reassigned on every bind by setupListeners, so it must be set before setupRecyclerView or
     * bindRespray reads it.
     */
    lateinit var sprayFeedAdapter: SprayAdapter

    private fun setupListeners() {
        // Detail screens get a RESPRAY_DETAIL adapter and every other screen gets RESPRAY, so
        // nested items can lay themselves out for the screen they sit in.
        sprayFeedAdapter = if (sprayAdapterType == FeedScreen.DETAIL) {
            SprayAdapter(FeedScreen.RESPRAY_DETAIL)
        } else {
            SprayAdapter(FeedScreen.RESPRAY)
        }
        sprayFeedAdapter.setAdapterListener(object : SprayLongClickListener {
            override fun onSprayLongClick(item: Spray?, view: View?, type: Int, position: Int) {
                // Long-clicks inside the nested list are reported with the RESPRAY type instead of
                // the inner item's type, together with the inner adapter position.
                clickListener?.onSprayLongClick(item, view, SprayType.RESPRAY.sprayType, position)
            }
        })
        sprayFeedAdapter.setPresenter(object : SprayActionListener {
            override fun onInfo(text: String) {
                actionListener?.onInfo(text)
            }

            override fun onWarning(sprayId: String) {
                actionListener?.onWarning(sprayId)
            }

            override fun onError(text: String) {
                actionListener?.onError(text)
            }
        })
        sprayFeedAdapter.setShareListener(object : SprayClickListener {
            override fun onSprayClick(item: Spray, view: View, type: Int, position: Int) {
                // Share clicks pass the inner item's own type and position straight through,
                // unlike long-clicks.
                mediaClickListener?.onSprayClick(item, view, type, position)
            }
        })
        sprayFeedAdapter.setDetailsHolder(object : PostDetails.ProfileListener {
            override fun onProfile(userId: String) {
                profileListener?.onProfile(userId)
            }
        })
    }

    private fun setupRecyclerView() {
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = sprayFeedAdapter
    }

    private fun bindRespray(spray: Spray) {
        // A respray with no parent appends nothing, which leaves the nested list empty.
        spray.parent?.let {
            // An unavailable parent is shown as an "unavailable" item instead of its content
            if (it.isNotAvailable == true) {
                // The respray is copied with its resource replaced by an UNAVAILABLE-typed
                // GetResource, so the nested adapter picks its unavailable layout. The parent's
                // own data is not shown.
                sprayFeedAdapter.appendSprays(listOf(spray.copy(resource = GetResource(0, SprayType.UNAVAILABLE.sprayType))))
            } else {
                sprayFeedAdapter.appendSprays(listOf(it))
            }
        }
    }

    override fun bind(sprayData: Spray, adapterType: FeedScreen) {
        super.bind(sprayData, adapterType)
        // Only STARTED dims the item, to half opacity. ERROR leaves alpha at whatever the last
        // bind set.
        when (sprayData.uploadProgress) {
            InteractProgress.NOT_STARTED -> itemView.alpha = 1f
            InteractProgress.STARTED -> itemView.alpha = 0.5f
            InteractProgress.FINISHED -> itemView.alpha = 1f
            InteractProgress.ERROR -> {
            }
        }
        // The order matters: the adapter must exist before it is attached, and it must be attached
        // before the parent is appended.
        setupListeners()
        setupRecyclerView()
        bindRespray(sprayData)
    }

    override fun onRecycled() {
        // The listener is cleared and the adapter detached before its subscriptions are released.
        // The base cleanup runs last.
        sprayFeedAdapter.setSocialListener(null)
        recyclerView.adapter = null
        sprayFeedAdapter.releaseSubscriptions()
        super.onRecycled()
    }
}
