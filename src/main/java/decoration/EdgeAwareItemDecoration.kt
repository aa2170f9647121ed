/*
 * Sets fixed offsets around each RecyclerView item, but uses paddingHorizontal for the first
 * item's left edge and the last item's right edge.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.px

class EdgeAwareItemDecoration(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    paddingHorizontal: Float
) : RecyclerView.ItemDecoration() {

    val left = left.px
    val top = top.px
    val right = right.px
    val bottom = bottom.px
    val paddingHorizontal = paddingHorizontal.px

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Branches are tried in order, so a lone item (position 0, itemCount 1) gets
        // paddingHorizontal only on its left side.
        when (parent.getChildAdapterPosition(view)) {
            0 -> outRect.set(paddingHorizontal, top, right, bottom)
            state.itemCount - 1 -> outRect.set(left, top, paddingHorizontal, bottom)
            else -> outRect.set(left, top, right, bottom)

        }
    }
}
