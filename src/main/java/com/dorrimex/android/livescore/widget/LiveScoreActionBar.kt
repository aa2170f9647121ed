/*
 * Sets itself up as a horizontal, vertically centred row and fills itself from its layout when
 * constructed.
 */
package com.dorrimex.android.livescore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorrimex.android.livescore.R

/**
 * Top bar of the live-score tab: the selected sport's name, which opens the sport selector, and
 * the search button. MatchFragment looks both up by id.
 */
class LiveScoreActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // attachToRoot is true, so the layout's views become this bar's children and can be found
        // by id from it.
        LayoutInflater.from(context).inflate(R.layout.slc_view_live_score_action_bar, this, true)
    }
}
