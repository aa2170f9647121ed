/*
 * A custom layout that previews one media item, either a local Uri or a remote URL, and reports
 * taps on it to an optional ResultCallback. The layout holds an image, a cancel button and a play
 * icon. setMedia picks a source from MultipleMediaData and passes it to showUri or showUrl, which
 * make the views visible, hide the play icon and start a load. For videos, Glide loads at original
 * size with caching turned off, and a RequestListener shows the play icon only after the image
 * arrives. Pictures go through the thumbnail extension functions instead.
 */
package com.dorrimex.android.spray.ui.newspray.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bookingcode.callback.ResultCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.common.widget.MediaPickerHelper.FileType
import com.dorrimex.android.spray.R
import app.ui.ext.ViewUtils
import app.ui.ext.loadUriThumbnail
import app.ui.ext.loadUrlThumbnail

class MediaPreview(
    context: Context,
    attrs: AttributeSet
): ConstraintLayout(context, attrs) {
    private val imageView: AppCompatImageView
    private val cancelView: AppCompatImageView
    private val playView: AppCompatImageView
    /**
     * Taps on the image or play icon call onRefresh, and the cancel button calls onFinished; while
     * this is null, taps do nothing.
     */
    var listener: ResultCallback? = null

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.spr_media_preview, this)

        // These lookups only find the children because the inflate call above has already attached
        // the layout to this view.
        imageView = findViewById(R.id.media_preview_image)
        cancelView = findViewById(R.id.media_preview_cancel)
        playView = findViewById(R.id.media_preview_play)

        playView.setOnClickListener {
            listener?.onRefresh()
        }
        imageView.setOnClickListener {
            listener?.onRefresh()
        }
        cancelView.setOnClickListener {
            listener?.onFinished()
        }
    }

    /**
     * Memory and disk caching are skipped, so every call decodes the uri again at full size.
     * Because the play icon only appears through the listener's success path, it stays hidden if
     * the load fails.
     */
    fun loadUri(imageView: ImageView, uri: Uri, playView: ImageView) {
        Glide.with(imageView)
            .load(uri)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(ImageLoadListener(playView))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .fitCenter()
            .dontAnimate()
            .override(Target.SIZE_ORIGINAL)
            .into(imageView)
    }

    fun loadUrl(imageView: ImageView, url: String, playView: ImageView) {
        Glide.with(imageView)
            .load(url)
            .listener(ThumbnailLoadListener(playView))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .fitCenter()
            .dontAnimate()
            .override(Target.SIZE_ORIGINAL)
            .into(imageView)
    }

    fun showUri(uri: Uri, isVideo: Boolean) {
        ViewUtils.show(this)
        ViewUtils.show(imageView)
        // The play icon is hidden before every load, so it does not linger from an earlier video
        // when a picture or a failed load replaces it.
        ViewUtils.hide(playView)

        if (isVideo) {
            loadUri(imageView, uri, playView)
        } else {
            imageView.loadUriThumbnail(uri)
        }
    }

    fun showUrl(url: String, isVideo: Boolean) {
        ViewUtils.show(this)
        ViewUtils.show(imageView)
        ViewUtils.hide(playView)

        if (isVideo) {
            loadUrl(imageView, url, playView)
        } else {
            imageView.loadUrlThumbnail(url)
        }
    }

    /**
     * Chooses the source in order: uri, then video thumbnail, then url. A video with a uri gives
     * showUri(uri, true). A video without a uri shows videoThumbnail as a video, and does nothing
     * if that is null. Anything else shows url, and a null url leaves the view unchanged.
     */
    fun setMedia(data: MultipleMediaData) {
        val uri = data.uri
        if (uri != null) {
            showUri(uri, data.fileType == FileType.VIDEO)
        } else if (data.fileType == FileType.VIDEO) {
            data.videoThumbnail?.let { showUrl(it, true) }
        } else {
            data.url?.let { showUrl(it, false) }
        }
    }

    // Shows the play icon once the video frame has been loaded.
    class ImageLoadListener(
        private val view: ImageView
    ): RequestListener<Drawable> {
        /**
         * Returning false lets Glide carry on with its own failure handling, and the play icon
         * stays hidden.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            // Returning false below still lets Glide put the drawable into the image view.
            ViewUtils.show(view)
            return false
        }
    }

    // Shows the play icon once the video thumbnail has been loaded.
    class ThumbnailLoadListener(
        private val view: ImageView
    ): RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            return false
        }

        /**
         * Behaves like ImageLoadListener but is attached to loads from a remote URL.
         */
        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            ViewUtils.show(view)
            return false
        }
    }
}
