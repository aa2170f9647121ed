/*
 * Builds the search bar entirely in code, a horizontal row of a search icon and the search hint
 * text, and makes it clickable so a caller's click listener can act on it.
 */
package com.dorrimex.android.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrimex.chat.R

/** The chat screens' search entry: a tappable bar with a search icon and hint; it opens the search. */
class ChatSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The two children are added in order, so the icon sits left of the text and both are centred
     * vertically.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Being clickable lets the whole bar take press and click events even though its children
        // set no listeners.
        isClickable = true
        addView(ImageView(context).apply { setImageResource(R.drawable.scw_ic_search_large) })
        addView(TextView(context).apply { setText(R.string.cht_search) })
    }
}
