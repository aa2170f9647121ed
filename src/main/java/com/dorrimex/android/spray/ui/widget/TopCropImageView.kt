/*
 * Scales the drawable uniformly to cover the padded view area, with no translation, so any
 * overflow is cut from the bottom or right edge. onLayout and setFrame both rerun cropToTop
 * whenever the bounds change.
 */
package com.dorrimex.android.spray.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class TopCropImageView : AppCompatImageView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun cropToTop() {
        val drawable = drawable ?: return
        val matrix = imageMatrix

        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom

        val imageWidth = drawable.intrinsicWidth
        val imageHeight = drawable.intrinsicHeight

        val scale: Float
        // Images wider than the view fill its height, others fill its width. A 100x200 image in a
        // 300x300 area gives 100*300 = 30000, which is not above 200*300 = 60000, so scale =
        // 300/100 = 3 and the 300x600 result loses its lower half.
        if (imageWidth * viewHeight > imageHeight * viewWidth) {
            scale = viewHeight.toFloat() / imageHeight.toFloat()
        } else {
            scale = viewWidth.toFloat() / imageWidth.toFloat()
        }

        matrix.setScale(scale, scale)
        imageMatrix = matrix
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        cropToTop()
    }

    public override fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        // Here width and height still hold the previous frame; the call in onLayout recomputes
        // with the new size.
        cropToTop()
        return super.setFrame(left, top, right, bottom)
    }
}
