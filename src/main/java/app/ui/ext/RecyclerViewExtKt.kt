/*
 * Reads fully visible positions and smooth-scrolls a RecyclerView; the lookups return -1 when the
 * layout manager is not a LinearLayoutManager.
 */
package app.ui.ext

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.findFirstCompletelyVisiblePosition(): Int {
    return (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1
}

fun RecyclerView.findLastCompletelyVisiblePosition(): Int {
    return (layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition() ?: -1
}

/**
 * offset is the snap preference on both axes; the default -1 is
 * LinearSmoothScroller.SNAP_TO_START, which aligns the target's start edge with the list's start.
 */
fun RecyclerView.scrollToPositionWithOffset(position: Int, offset: Int = -1) {
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = offset
        override fun getHorizontalSnapPreference(): Int = offset
    }

    smoothScroller.targetPosition = position
    // Nothing happens when no layout manager is set.
    layoutManager?.startSmoothScroll(smoothScroller)
}
