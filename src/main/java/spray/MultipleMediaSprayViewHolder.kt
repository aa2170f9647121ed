/*
 * A spray holder for posts with several media items, which are added into a MultipleMediaContainer
 * after the base bind. During a STARTED upload the row is half transparent and the media get no
 * click listener; in every other state the row is fully opaque and mediaClickListener is attached.
 */
package spray

import android.view.ViewGroup
import app.spray.binding.FeedScreen
import app.spray.listener.SprayClickListener
import app.spray.model.InteractProgress
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray
import com.dorrimex.android.spray.ui.feed.widget.MultipleMediaContainer

class MultipleMediaSprayViewHolder(parent: ViewGroup) : BaseSprayViewHolder(parent, R.layout.spr_item_spray_multiple_media) {

    private val mediaContainer = itemView.findViewById<MultipleMediaContainer>(R.id.container_media)

    override fun bind(sprayData: Spray, adapterType: FeedScreen) {
        super.bind(sprayData, adapterType)
        when (sprayData.uploadProgress) {
            InteractProgress.NOT_STARTED, InteractProgress.FINISHED -> {
                itemView.alpha = 1f
                bindMedia(sprayData, mediaClickListener, adapterType)
            }
            InteractProgress.STARTED -> {
                itemView.alpha = .5f
                bindMedia(sprayData, null, adapterType)
            }
            InteractProgress.ERROR -> {
                itemView.alpha = 1f
                bindMedia(sprayData, mediaClickListener, adapterType)
            }
        }
    }

    /**
     * The media views are cleared when the holder is recycled, so a reused holder starts from an
     * empty container.
     */
    override fun onRecycled() {
        super.onRecycled()
        mediaContainer.clearMediaViews()
    }

    /**
     * Adds the spray's media with the holder's request manager, then applies the base holder's
     * horizontalMargin according to the screen type.
     */
    private fun bindMedia(spray: Spray, clickListener: SprayClickListener?, adapterType: FeedScreen) {
        mediaContainer.addMediaViews(spray, requestManager, clickListener)
        mediaContainer.applyLayoutMargins(adapterType, horizontalMargin)
    }
}
