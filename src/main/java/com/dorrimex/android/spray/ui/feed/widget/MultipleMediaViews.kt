/*
 * Inflates a multi-slot media layout chosen by the caller and binds each MultipleMediaView slot to
 * its index in the post; clearAllImages later releases the image of every slot that was found.
 */
package com.dorrimex.android.spray.ui.feed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.spray.listener.SprayClickListener
import com.bumptech.glide.RequestManager
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray

class MultipleMediaViews @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Slots missing from the inflated layout stay null
    private val mediaViews = mutableListOf<MultipleMediaView?>()


    fun clearAllImages() {
        mediaViews.forEach { it?.clearImage() }
    }

    fun bindLayout(
        sprayData: Spray,
        glide: RequestManager?,
        listener: SprayClickListener?,
        layoutResId: Int
    ) {
        LayoutInflater.from(context).inflate(layoutResId, this, true)

        // Lookups always cover five slot ids in fixed order, so a three-slot layout yields view1,
        // view2, view3, null, null and the list index equals the media position.
        mediaViews.addAll(
            listOf(
                findViewById(R.id.img_spray_1),
                findViewById(R.id.img_spray_2),
                findViewById(R.id.img_spray_3),
                findViewById(R.id.img_spray_4),
                findViewById(R.id.img_spray_5)
            )
        )
        // The index becomes the media position passed to each slot; null slots are skipped.
        mediaViews.forEachIndexed { index, view ->
            view?.bind(sprayData, index, glide, listener)
        }
    }
}
