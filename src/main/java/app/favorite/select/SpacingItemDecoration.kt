/*
 * Applies the same margins around every item, converting them from dp to pixels once at
 * construction. The one-value constructor expands through the two-value one, so
 * SpacingItemDecoration(12f) gives 12 dp on the left, top, right and bottom.
 */
package app.favorite.select

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils

class SpacingItemDecoration (
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
) : RecyclerView.ItemDecoration() {

    private val left = DimensionUtils.dpToPixels(left)
    private val top = DimensionUtils.dpToPixels(top)
    private val right = DimensionUtils.dpToPixels(right)
    private val bottom = DimensionUtils.dpToPixels(bottom)

    constructor(space: Float) : this(space, space)
    constructor(x: Float, y: Float) : this(x, y, x, y)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(left, top, right, bottom)
    }
}
