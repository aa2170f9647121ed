/*
 * Passes drag directions 0 and swipe direction LEFT to SimpleCallback, so only leftward swipes
 * start; subclasses still implement onSwiped.
 */
package widget

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** A row swiped to the left is handed to onSwiped; rows are not moved by dragging. */
abstract class SwipeCallback(context: Context) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Returning false tells ItemTouchHelper that no move happened.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false
}
