/*
 * Inflates a single progress bar row and pushes integer progress into it; progressId is supplied
 * by the caller but never read by the view itself.
 */
package com.dorrimex.android.spray.ui.feed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.dorrimex.android.spray.R

class CustomProgressBar(
    val progressId: String,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val progressBar: ProgressBar

    init {
        LayoutInflater.from(context).inflate(R.layout.spr_item_progress_bar, this, true)

        progressBar = findViewById(R.id.progressBar)
    }

    fun updateProgress(progress: Int) {
        // A value of exactly 100 is dropped, so the bar keeps its last value; 99 is applied as
        // usual.
        if (progress != 100) {
            progressBar.progress = progress
        }
    }
}
