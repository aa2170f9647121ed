/*
 * Sets the top-aligned empty state's background, image and description on children that already
 * exist in its layout. Each setter returns this view for chaining.
 */
package com.dorrimex.android.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dorrimex.android.common.R

/**
 * The empty state shown at the top of a list: an image over a title, a description and a button,
 * which its layout (empty_layout_top, scw_empty_layout_top) holds as children.
 */
class CommonEmptyLayoutTop @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // Children stack vertically and are centred across the width, starting at the top.
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun withBackgroundColor(@ColorRes color: Int) = apply { setBackgroundColor(ContextCompat.getColor(context, color)) }

    /**
     * With no image child, the safe call does nothing and the view is still returned.
     */
    fun withImage(@DrawableRes image: Int) = apply { findViewById<ImageView>(R.id.image)?.setImageResource(image) }

    /**
     * This works like withImage: a missing description child is skipped without error.
     */
    fun withDescription(@StringRes description: Int) = apply { findViewById<TextView>(R.id.description)?.setText(description) }
}
