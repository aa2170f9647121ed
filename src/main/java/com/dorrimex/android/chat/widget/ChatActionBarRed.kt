/*
 * Holds the red action bar's left icon, title and right button so screens can set the title and
 * click handlers after inflation.
 */
package com.dorrimex.android.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrimex.chat.R

/** The chat screens' red action bar: a back icon, a title and one optional button on the right. */
class ChatActionBarRed @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * These fields exist only after onFinishInflate, so a bar built in code without inflating
     * children leaves them uninitialized.
     */
    lateinit var icon: ImageView
    lateinit var title: TextView
    lateinit var button: ImageView

    /**
     * super runs first so the children are attached before the lookups.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        icon = findViewById(R.id.icon)
        title = findViewById(R.id.title)
        button = findViewById(R.id.btn)
    }
}
