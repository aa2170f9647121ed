/*
 * Group-chat action bar that exposes its icon, avatar, name, add-user and menu child views as
 * public properties, so callers can fill them in and attach listeners. The three constructors
 * defer to RelativeLayout, and the children are looked up only once inflation ends.
 */
package com.dorrimex.android.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrimex.chat.R

class ChatActionBarChatGroupContent : RelativeLayout {

    /**
     * These are assigned in onFinishInflate. Reading any of them before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var icon: ImageView
    lateinit var avatar: ImageView
    lateinit var addUser: ImageView
    lateinit var menu: ImageView
    lateinit var name: TextView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The lookups depend on the inflated layout providing these child ids.
        icon = findViewById(R.id.icon)
        avatar = findViewById(R.id.avatar)
        name = findViewById(R.id.name)
        addUser = findViewById(R.id.addUser)
        menu = findViewById(R.id.menu)
    }

}
