/*
 * Shows one media slot of a post: bind loads either a local URI or an uploaded item into the image
 * view, with a placeholder view while loading, and wires taps to the SprayClickListener with the
 * slot position. The RequestManager passed to bind is kept so clearImage can later clear this
 * slot's image load.
 */
package com.dorrimex.android.spray.ui.feed.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import image.ImageSize
import app.spray.listener.SprayClickListener
import app.ui.ext.isContextAlive
import app.ui.ext.loadUriWithPlaceholderView
import app.ui.ext.loadUrlWithFallbackPlaceholder
import app.ui.ext.show
import com.bumptech.glide.RequestManager
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray

class MultipleMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val sprayImage: ImageView
    private val placeholderImage: ImageView
    private val playIcon: ImageView
    private val videoPlaceholder: ImageView
    private var glideRequestManager: RequestManager? = null

    /**
     * Case-sensitive substring test: a URI containing mp4 anywhere counts as video, while one
     * ending in .MP4 does not.
     */
    fun isVideoUrl(url: String): Boolean {
        return url.contains("mp4", ignoreCase = false)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.spr_item_multiple_media, this, true)

        sprayImage = findViewById(R.id.img_spray)
        placeholderImage = findViewById(R.id.img_placeholder)
        playIcon = findViewById(R.id.img_play)
        videoPlaceholder = findViewById(R.id.video_placeholder)
    }

    fun clearImage() {
        // Skipped when the context is no longer alive; before any bind the stored manager is null
        // and nothing is cleared.
        if (context.isContextAlive()) {
            glideRequestManager?.clear(sprayImage)
        }
    }

    fun bind(sprayData: Spray, position: Int, glide: RequestManager?, listener: SprayClickListener?) {
        glideRequestManager = glide
        // When a URI list exists it must cover this position, since the index is read directly;
        // local URIs take precedence over uploaded media.
        val uri = sprayData.uri?.get(position)
        if (uri != null) {
            val imageUri = Uri.parse(uri)
            sprayImage.loadUriWithPlaceholderView(imageUri, placeholderImage)
            if (isVideoUrl(uri)) {
                playIcon.show()
            }
        } else {
            // Uploaded media are matched by their order field, not by list index, so slot 2 shows
            // the item whose order is 2; if none matches, nothing loads.
            val media = sprayData.resource.mediaList?.firstOrNull { it.order == position }
            media?.let {
                // A video thumbnail wins over an image URL; either URL has the DEFAULT size
                // pattern replaced by the LARGE one before loading.
                if (media.uploadedVideoThumbnailUrl != null) {
                    videoPlaceholder.show()
                    playIcon.show()
                    sprayImage.loadUrlWithFallbackPlaceholder(media.uploadedVideoThumbnailUrl!!.replace(ImageSize.DEFAULT.pattern,ImageSize.LARGE.pattern), videoPlaceholder, glide)
                } else if (media.uploadedImageUrl != null) {
                    placeholderImage.show()
                    sprayImage.loadUrlWithFallbackPlaceholder(media.uploadedImageUrl!!.replace(ImageSize.DEFAULT.pattern, ImageSize.LARGE.pattern), placeholderImage, glide)
                }
            }
        }
        // The listener is captured per bind, so rebinding replaces the previous click target.
        sprayImage.setOnClickListener {
            onSprayClick(listener, sprayData, position, it)
        }
    }

    private fun onSprayClick(
        listener: SprayClickListener?,
        sprayData: Spray,
        position: Int,
        it: View
    ) {
        listener?.onSprayClick(sprayData, it,sprayData.resource.type, position)
    }

    companion object
}
