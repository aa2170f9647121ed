/*
 * Shows a link preview card made of a Glide-loaded image, a title, a subtitle, and optional play
 * and cancel buttons. The child views are looked up once after inflation. bind fills them and
 * makes the card visible, while loadImage clears the image through a request manager that the
 * caller passes in.
 */
package com.dorrimex.android.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui.ext.isContextAlive
import com.dorrimex.android.common.R

/**
 * The attribute set is non-null, so this view can only be built with attributes, as happens when
 * it is inflated from layout XML.
 */
class UrlPreview(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * This is a var so callers can replace it. bind uses safe calls on it, so a null manager skips
     * the image load but still sets the texts and visibilities.
     */
    var glideRequestManager: RequestManager? = Glide.with(context)

    private val imageView: AppCompatImageView
    private val titleView: TextView
    private val playButton: AppCompatImageView
    private val subtitleView: TextView
    private val cancelButton: ImageView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.item_url_preview, this)

        imageView = findViewById(R.id.url_preview_image)
        titleView = findViewById(R.id.url_preview_title)
        playButton = findViewById(R.id.url_preview_play)
        subtitleView = findViewById(R.id.url_preview_subtitle)
        cancelButton = findViewById(R.id.url_preview_cancel)
    }

    // Clears any pending or loaded image from the preview.
    fun loadImage(glideRequestManager: RequestManager?) {
        // Clearing happens only when isContextAlive accepts the context and the passed-in manager
        // is non-null; the glideRequestManager property is not used here.
        if (isContextAlive(context) && glideRequestManager != null) {
            glideRequestManager.clear(imageView)
        }
    }

    fun bind(
        imageUrl: String,
        title: String,
        subtitle: String,
        showPlay: Int = View.GONE,
        showCancel: Int = View.GONE
    ) {
        this.visibility = View.VISIBLE

        // DATA caches the fetched source data on disk rather than the transformed result, and the
        // cross-fade blends the new image in over the previous content.
        this.glideRequestManager?.load(imageUrl)
            ?.transition(DrawableTransitionOptions.withCrossFade())
            ?.diskCacheStrategy(DiskCacheStrategy.DATA)
            ?.into(imageView)

        titleView.text = title
        subtitleView.text = subtitle

        // Both parameters take View visibility constants such as VISIBLE or GONE. They default to
        // GONE, so a call that omits them hides both buttons.
        playButton.visibility = showPlay
        cancelButton.visibility = showCancel
    }

}
