/*
 * Shows a video spray as a thumbnail with a play button, and its look depends on upload progress.
 * NOT_STARTED and FINISHED load the uploaded thumbnail at large size, apply the respray layout,
 * restore full opacity and enable the controls. STARTED shows the local file dimmed, with the
 * controls disabled. ERROR only resets opacity. The play button and the thumbnail both report taps
 * to the media click listener with identical arguments. On recycle, the video view's Glide request
 * is cleared while the context is alive.
 */
package spray

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import image.ImageSize
import app.spray.binding.FeedScreen
import app.spray.model.InteractProgress
import app.ui.ext.hide
import app.ui.ext.isContextAlive
import app.ui.ext.loadUrlWithFallbackPlaceholder
import app.ui.ext.loadUriWithPlaceholderView
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray

class VideoViewHolder(parent: ViewGroup) : BaseSprayViewHolder(parent, R.layout.spr_item_spray_video) {

    private val videoView: ImageView = itemView.findViewById(R.id.video_spray)
    private val playButton: ImageView = itemView.findViewById(R.id.btn_play)
    private val placeholderView: ImageView = itemView.findViewById(R.id.img_spray_placeholder)
    private val containerView: ConstraintLayout = itemView.findViewById(R.id.containerVideo)

    /*
        Click events
     */

    private fun onPlayClick(sprayData: Spray, v: View) {
        mediaClickListener?.onSprayClick(sprayData, v, sprayData.resource.type, bindingAdapterPosition)
    }

    private fun onVideoClick(sprayData: Spray, v: View) {
        mediaClickListener?.onSprayClick(sprayData, v, sprayData.resource.type, bindingAdapterPosition)
    }

    /**
     * Respray screens get a fixed-height container taken from spray_image_height, plus the base
     * holder's margins. toInt truncates, so 200.6px becomes 200.
     */
    private fun applyLayoutParams(adapterType: FeedScreen) {
        if (adapterType == FeedScreen.RESPRAY || adapterType == FeedScreen.RESPRAY_DETAIL) {
            containerView.layoutParams =
                    LinearLayout.LayoutParams(MATCH_PARENT, itemView.context.resources.getDimension(R.dimen.spray_image_height).toInt())
                            .also {
                                it.topMargin = topMargin
                                it.leftMargin = horizontalMargin
                                it.rightMargin = horizontalMargin
                            }
        }
    }

    override fun bind(sprayData: Spray, adapterType: FeedScreen) {
        super.bind(sprayData, adapterType)
        when (sprayData.uploadProgress) {
            InteractProgress.NOT_STARTED -> {
                placeholderView.hide()
                applyLayoutParams(adapterType)
                itemView.alpha = 1f
                // With no uploaded thumbnail URL, no load is started here.
                sprayData.resource.uploadedVideoThumbnailUrl?.let {
                    // replace swaps every occurrence of the DEFAULT size pattern for the LARGE
                    // one, so a URL without the pattern is loaded unchanged.
                    videoView.loadUrlWithFallbackPlaceholder(
                        it.replace(ImageSize.DEFAULT.pattern, ImageSize.LARGE.pattern),
                        placeholderView,
                        requestManager
                    )
                }
                // Controls are re-enabled here because an earlier STARTED bind of this recycled
                // holder may have disabled them.
                playButton.isEnabled = true
                videoView.isEnabled = true
            }
            // STARTED does not apply the respray layout params.
            InteractProgress.STARTED -> {
                placeholderView.hide()
                itemView.alpha = 0.5f
                // The preview comes from the first entry of the local uri map, parsed as a Uri,
                // rather than from the remote thumbnail. A null map or a null first value loads
                // nothing.
                sprayData.uri?.entries?.iterator()?.next()?.value?.let { videoView.loadUriWithPlaceholderView(Uri.parse(it), placeholderView) }
                // A disabled view does not fire its click listener, so taps are ignored while the
                // upload runs.
                playButton.isEnabled = false
                videoView.isEnabled = false
            }
            InteractProgress.FINISHED -> {
                // The layout params are applied before the placeholder is hidden. NOT_STARTED does
                // these two steps in the reverse order.
                applyLayoutParams(adapterType)
                placeholderView.hide()
                itemView.alpha = 1f
                sprayData.resource.uploadedVideoThumbnailUrl?.let {
                    videoView.loadUrlWithFallbackPlaceholder(
                        it.replace(ImageSize.DEFAULT.pattern, ImageSize.LARGE.pattern),
                        placeholderView,
                        requestManager
                    )
                }
                playButton.isEnabled = true
                videoView.isEnabled = true
            }
            InteractProgress.ERROR -> {
                // ERROR leaves the placeholder, the image and the enabled state exactly as the
                // previous bind set them.
                itemView.alpha = 1f
            }
        }

        // Listeners are set again on every bind, so they capture the spray of the current bind.
        playButton.setOnClickListener { v -> onPlayClick(sprayData, v) }
        videoView.setOnClickListener { v ->  onVideoClick(sprayData, v) }
    }

    override fun onRecycled() {
        super.onRecycled()
        // The video view's Glide request is cleared only while the context is alive.
        if (itemView.context.isContextAlive()) requestManager?.clear(videoView)
    }
}
