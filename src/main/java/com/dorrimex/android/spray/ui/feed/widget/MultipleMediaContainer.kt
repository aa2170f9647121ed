/*
 * Hosts the media grid for one post: addMediaViews counts the post's uploaded media plus local
 * URIs, picks the matching layout for two to five items and adds a MultipleMediaViews child bound
 * with it. clearMediaViews asks each such child to release its images, and applyLayoutMargins
 * resizes the inner container on respray screens.
 */
package com.dorrimex.android.spray.ui.feed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.spray.binding.FeedScreen
import app.spray.listener.SprayClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray

class MultipleMediaContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mediaContainer: FrameLayout
    var glideRequestManager: RequestManager? = Glide.with(context)

    // Layout to inflate for each total media count
    private val layoutResIds = listOf(
        2 to R.layout.spr_item_multiple_media_2,
        3 to R.layout.spr_item_multiple_media_3,
        4 to R.layout.spr_item_multiple_media_4,
        5 to R.layout.spr_item_multiple_media_5
    )

    init {
        LayoutInflater.from(context).inflate(R.layout.spr_item_multiple_media_container, this, true)

        mediaContainer = findViewById(R.id.multiple_media_container)
    }

    fun clearMediaViews() {
        val childCount = mediaContainer.childCount
        for (i in 0 until childCount) {
            val child = mediaContainer.getChildAt(i)
            if (child is MultipleMediaViews) {
                child.clearAllImages()
            }
        }
    }

    fun addMediaViews(
        sprayData: Spray,
        glide: RequestManager?,
        listener: SprayClickListener?
    ) {
        // For example, three uploaded media and no local URIs give 3 and pick the three-slot
        // layout; a null list counts as zero.
        val mediaCount = (sprayData.resource.mediaList?.size ?: 0) +
                (sprayData.uri?.size ?: 0)

        // Counts outside two to five, such as 1 or 6, have no layout, so the method returns
        // without adding anything.
        val (_, layoutResId) = layoutResIds.find { it.first == mediaCount } ?: run {
            return
        }

        val mediaViews = MultipleMediaViews(context)
        mediaViews.bindLayout(sprayData, glide, listener, layoutResId)

        // Each call appends a new child; children from earlier calls are left in place.
        mediaContainer.addView(mediaViews)
    }

    fun applyLayoutMargins(adapterType: FeedScreen, leftMargin: Int) {
        // Other screen types keep the container's existing layout params.
        if (adapterType == FeedScreen.RESPRAY || adapterType == FeedScreen.RESPRAY_DETAIL) {

            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                context.resources.getDimension(R.dimen.spray_image_height).toInt()
            )
            // Both sides use leftMargin, so the media is inset symmetrically, with its height
            // taken from spray_image_height.
            params.leftMargin = leftMargin
            params.rightMargin = leftMargin
            mediaContainer.layoutParams = params
        }
    }
}
