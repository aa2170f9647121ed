/*
 * Keeps a set of CustomProgressBar views keyed by progressId inside an inflated container, and
 * adds, updates and removes them by id. The bars list and the container's children are kept in the
 * same order, and removeBar relies on this to use one index for both.
 */
package com.dorrimex.android.spray.ui.feed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorrimex.android.spray.R

class ProgressBarList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    private val bars = mutableListOf<CustomProgressBar>()

    private val container: LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.spr_item_progress_list, this, true)
        container = findViewById(R.id.progress_container)
    }

    /**
     * An id already in bars only updates that bar. An unknown id appends a new bar to both bars
     * and the container.
     */
    fun updateBar(id: String, progress: Int) {
        val bar = bars.find { it.progressId == id }
        if (bar != null) {
            bar.updateProgress(progress)
        } else {
            bars.add(CustomProgressBar(id, context))
            container.addView(bars.last())
        }
    }

    fun clear() {
        bars.clear()
        container.removeAllViews()
    }

    fun removeBar(id: String) {
        // find gives null for an unknown id, and indexOf(null) is then -1, so nothing is removed.
        val bar = bars.find { it.progressId == id }
        val index = bars.indexOf(bar)
        if (index != -1) {
            bars.removeAt(index)
            container.removeViewAt(index)
        }
    }

}
