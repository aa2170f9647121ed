package com.dorrimex.android.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/** The empty state shown in the middle of a screen; its layout (empty_layout_center) holds the image and texts. */
class CommonEmptyLayoutCenter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }
}
