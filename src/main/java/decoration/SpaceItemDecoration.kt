/*
 * Gives each list row a top offset in pixels, converted from the dp values once at construction.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.dp

/**
 * Vertical gaps in a list, in dp: headerSpace above the first item, space above every other one.
 */
class SpaceItemDecoration(space: Float, headerSpace: Float) : RecyclerView.ItemDecoration() {

    private val space = space.dp
    private val headerSpace = headerSpace.dp

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A row that is being removed gets NO_POSITION (-1), not 0, so it takes the regular space
        // even if it used to be first.
        val first = parent.getChildAdapterPosition(view) == 0
        outRect.set(0, if (first) headerSpace else space, 0, 0)
    }
}
