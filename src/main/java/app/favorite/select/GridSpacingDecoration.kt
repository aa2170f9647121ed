/*
 * Spreads spacing across a two-column grid based on screen width: even positions get the full gap
 * on the left and half on the right, odd positions the reverse. With a 1000 px screen the spacings
 * are 78 and 19, so position 0 gets left 78 and right 39, and the gap between columns is 39 plus
 * 39.
 */
package app.favorite.select

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils

class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    private val horizontalSpacing = (DimensionUtils.getScreenWidth() * 0.078f).toInt()
    private val verticalSpacing = (DimensionUtils.getScreenWidth() * 0.038f / 2).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        when (parent.getChildAdapterPosition(view) % 2) {
            0 -> outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing / 2, verticalSpacing)
            else -> outRect.set(horizontalSpacing / 2, verticalSpacing, horizontalSpacing, verticalSpacing)
        }
    }
}
