/*
 * Decides, on each pull, whether the child can still scroll up by asking the first visible
 * RecyclerView found among its descendants.
 */
package com.dorrimex.android.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A pull-to-refresh whose child holds a list next to its empty view: the pull starts a refresh
 * only when the visible list is at its top, or when the list is hidden behind the empty view.
 */
class SwipeRefreshLayoutWithEmpty @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    /**
     * Passing -1 asks about scrolling toward the top. With no visible list found the answer is
     * false, so the pull refreshes.
     */
    override fun canChildScrollUp(): Boolean =
        findVisibleList(this)?.canScrollVertically(-1) ?: false

    /**
     * Searches depth-first in child order. A child that is not VISIBLE is skipped with its whole
     * subtree, so a list inside a hidden container is never returned.
     */
    private fun findVisibleList(group: ViewGroup): RecyclerView? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            if (child is RecyclerView) return child
            if (child is ViewGroup) findVisibleList(child)?.let { return it }
        }
        return null
    }
}
