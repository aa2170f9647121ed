/*
 * Shows the centred empty state and lets callers set its parts by chained calls. Each setter
 * returns this view. Every part lookup goes through part, which inflates
 * scw_empty_layout_center_parts into this view the first time no image child exists. So one view
 * works both with its children already in XML and when placed empty.
 */
package com.dorrimex.android.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dorrimex.android.common.R

/**
 * The empty state shown in the middle of a screen: an image over a title, a description and a
 * button. Its layout (empty_layout_center) holds them; placed empty in another layout, it adds
 * them itself.
 */
class CommonEmptyLayoutCenter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * This vertical, centred arrangement applies to the children whether they come from XML or
     * from the inflated parts.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    /**
     * The image id is the marker: if no child has it, the parts layout is inflated and attached to
     * this view (attachToRoot true). Later calls then find the same children rather than inflating
     * again.
     */
    private fun <T : View> part(id: Int): T {
        if (findViewById<View>(R.id.image) == null) {
            LayoutInflater.from(context).inflate(R.layout.scw_empty_layout_center_parts, this, true)
        }
        return findViewById(id)
    }

    /**
     * Only the background changes here, so it never triggers inflation of the parts.
     */
    fun withBackgroundColor(@ColorRes color: Int) = apply { setBackgroundColor(ContextCompat.getColor(context, color)) }

    fun setImage(@DrawableRes image: Int) = apply { part<ImageView>(R.id.image).setImageResource(image) }

    /**
     * Hiding the image still inflates the parts when they are missing, since part runs first.
     */
    fun hideImage() = apply { part<ImageView>(R.id.image).visibility = GONE }

    fun setTitle(@StringRes title: Int) = apply { part<TextView>(R.id.title).setText(title) }

    fun setDescription(@StringRes description: Int) = apply { part<TextView>(R.id.description).setText(description) }

    /**
     * The button becomes visible only through this call; the listener may be null, which leaves it
     * with no click action.
     */
    fun setButton(@StringRes text: Int, listener: OnClickListener?) = apply {
        part<TextView>(R.id.btn).apply {
            setText(text)
            visibility = VISIBLE
            setOnClickListener(listener)
        }
    }

    /**
     * The image's layout params are cast to MarginLayoutParams, and only its top margin changes.
     */
    fun setTopMargin(margin: Int) = apply {
        (part<ImageView>(R.id.image).layoutParams as MarginLayoutParams).topMargin = margin
    }
}
