/*
 * Adds the given four offsets only around the items at adapter positions 0, 1 and 2, and every
 * later item keeps the zero offsets set by the base call.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.px

internal class LeadingItemsDecoration(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float
) : RecyclerView.ItemDecoration() {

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
        // getChildAdapterPosition returns -1 for a view that is no longer in the adapter, so such
        // views also get no offsets.
        if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1 || parent.getChildAdapterPosition(view) == 2) {
            outRect.set(
                left,
                top,
                right,
                bottom
            )
        }
    }
}
