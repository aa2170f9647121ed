/*
 * Applies the same four offsets around every RecyclerView item regardless of position, with each
 * value passed through px once at construction.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.px

internal class InsetsItemDecoration(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float
) : RecyclerView.ItemDecoration() {

    /**
     * Uses horizontal for left and right and vertical for top and bottom.
     */
    constructor(horizontal: Float, vertical: Float) : this(
        left = horizontal, top = vertical, right = horizontal, bottom = vertical
    )

    /**
     * Chains through the two-value constructor, so a space of 8 sets all four sides to 8 before
     * px.
     */
    constructor(space: Float) : this(
        horizontal = space, vertical = space
    )

    val left = left.px
    val top = top.px
    val right = right.px
    val bottom = bottom.px

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(
            left,
            top,
            right,
            bottom
        )
    }
}
