/*
 * A spray holder for single-image posts, and the base for the image and booking code holders.
 * After the base bind it switches on upload progress. STARTED shows a local uri at half opacity
 * with the image disabled. FINISHED and NOT_STARTED load the uploaded url at large size. ERROR
 * only resets the opacity. Image taps go to mediaClickListener, and recycling clears the Glide
 * request on the image.
 */
package spray

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.spray.binding.FeedScreen
import app.spray.model.InteractProgress
import app.ui.ext.ViewUtils
import app.ui.ext.isContextAlive
import app.ui.ext.loadUriWithPlaceholderView
import app.ui.ext.loadUrlWithFallbackPlaceholder
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray
import image.ImageSize

open class SprayImageViewHolder(parent: ViewGroup, layout: Int) : BaseSprayViewHolder(parent, layout) {
    val sprayImage = itemView.findViewById<ImageView>(R.id.img_spray)
    val sprayImagePlaceholder = itemView.findViewById<ImageView>(R.id.img_spray_placeholder)

    /**
     * Only respray screens replace the layout params: full width, a height from
     * spray_image_height, and horizontalMargin on both sides. Other screens keep the view's
     * existing params.
     */
    private fun updateImageMargins(adapterType: FeedScreen) {
        if (adapterType == FeedScreen.RESPRAY || adapterType == FeedScreen.RESPRAY_DETAIL) {
            val bindingLayoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                itemView.context.resources.getDimension(R.dimen.spray_image_height).toInt(),
            )
            bindingLayoutParams.leftMargin = horizontalMargin
            bindingLayoutParams.rightMargin = horizontalMargin
            sprayImage.layoutParams = bindingLayoutParams
        }
    }

    override fun bind(sprayData: Spray, adapterType: FeedScreen) {
        super.bind(sprayData, adapterType)
        when (sprayData.uploadProgress) {
            InteractProgress.STARTED -> {
                sprayImage.isEnabled = false
                ViewUtils.show(sprayImagePlaceholder)
                itemView.alpha = .5f
                // While uploading, the first local uri entry is shown at half opacity; a null or
                // empty uri map loads nothing.
                sprayData.uri?.entries?.firstOrNull()?.value?.let { sprayImage.loadUriWithPlaceholderView(Uri.parse(it), sprayImagePlaceholder) }
            }
            InteractProgress.ERROR -> {
                itemView.alpha = 1f
            }
            InteractProgress.FINISHED -> {
                updateImageMargins(adapterType)
                ViewUtils.show(sprayImagePlaceholder)
                sprayImage.isEnabled = true
                itemView.alpha = 1f
                // Swaps the default size pattern in the url for the large one; a null
                // uploadedImageUrl loads nothing.
                val url = sprayData.resource.uploadedImageUrl?.replace(ImageSize.DEFAULT.pattern, ImageSize.LARGE.pattern)
                url?.let { sprayImage.loadUrlWithFallbackPlaceholder(it, sprayImagePlaceholder, requestManager) }
            }
            InteractProgress.NOT_STARTED -> {
                updateImageMargins(adapterType)
                ViewUtils.show(sprayImagePlaceholder)
                itemView.alpha = 1f
                sprayImage.isEnabled = true
                val url = sprayData.resource.uploadedImageUrl?.replace(ImageSize.DEFAULT.pattern, ImageSize.LARGE.pattern)
                url?.let { sprayImage.loadUrlWithFallbackPlaceholder(it, sprayImagePlaceholder, requestManager) }
            }
        }
        // The click handler is set in every state; during STARTED the image is disabled, so it
        // receives no taps.
        sprayImage.setOnClickListener { onSprayClick(this, sprayData, it) }
    }

    override fun onRecycled() {
        super.onRecycled()
        // Skips clearing when isContextAlive is false, so recycling after the host is gone makes
        // no Glide call.
        if (itemView.context.isContextAlive()) {
            requestManager?.clear(sprayImage)
        }
    }

    companion object {
        /**
         * Reads mediaClickListener at tap time and reports the spray, the tapped view, the
         * resource type and the current adapter position.
         */
        private fun onSprayClick(holder: SprayImageViewHolder, sprayData: Spray, view: View) {
            holder.mediaClickListener?.onSprayClick(sprayData, view, sprayData.resource.type, holder.bindingAdapterPosition)
        }
    }
}
