/*
 * Inflates a betslip item layout into a vertical LinearLayout and exposes four of its TextViews.
 * Callers fill in the game, odds, team name and market text directly through these fields.
 */
package com.dorrimex.bookingcode.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.dorrimex.bookingcode.R

class SelectionItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    val game: TextView
    val odds: TextView
    val teamName: TextView
    val market: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.sbc_betslip_share_item, this, true)
        // Orientation is set in code so the inflated children stack vertically.
        orientation = VERTICAL
        game = findViewById<TextView>(R.id.tv_game)
        odds = findViewById<TextView>(R.id.tv_odds)
        teamName = findViewById<TextView>(R.id.tv_teamname)
        market = findViewById<TextView>(R.id.tv_market)
    }
}
