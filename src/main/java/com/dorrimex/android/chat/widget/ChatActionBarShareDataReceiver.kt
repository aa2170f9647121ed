/*
 * Holds the share screen's action bar title and close button once the bar is inflated from XML.
 */
package com.dorrimex.android.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrimex.chat.R

/** The share screen's action bar: a title and a close button. */
class ChatActionBarShareDataReceiver @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Both fields are lateinit and filled only in onFinishInflate; reading them earlier throws.
     */
    lateinit var title: TextView
    lateinit var button: ImageView

    /**
     * The lookups rely on the bar's inflated children having the ids title and btn.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        title = findViewById(R.id.title)
        button = findViewById(R.id.btn)
    }
}
