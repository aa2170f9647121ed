package app.ui.ext

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Returns -1 when the layout manager is not a LinearLayoutManager or nothing is fully visible.
 */
fun RecyclerView.findFirstCompletelyVisiblePosition(): Int {
    return (layoutManager as? LinearLayoutManager)?.h2() ?: -1
}

fun RecyclerView.findLastCompletelyVisiblePosition(): Int {
    return (layoutManager as? LinearLayoutManager)?.k2() ?: -1
}

/**
 * The same offset value is returned from both overridden snap preferences, so horizontal and
 * vertical alignment follow it alike.
 */
fun RecyclerView.scrollToPositionWithOffset(position: Int, offset: Int = -1) {
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun z(): Int = offset
        override fun B(): Int = offset
    }

    smoothScroller.p(position)
    // Does nothing when no layout manager is attached.
    layoutManager?.startSmoothScroll(smoothScroller)
}
