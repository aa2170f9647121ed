/*
 * Holds the one-to-one chat action bar's four child views so a screen can set the avatar and name
 * and attach back and menu clicks after inflation.
 */
package com.dorrimex.android.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrimex.chat.R

/** A one-to-one chat's action bar: back, the other user's picture and name, and the menu button. */
class ChatActionBarChatRoomContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * These lateinit fields are filled in onFinishInflate. Reading them before the view is
     * inflated from XML throws UninitializedPropertyAccessException.
     */
    lateinit var backButton: ImageView
    lateinit var avatar: ImageView
    lateinit var name: TextView
    lateinit var menu: ImageView

    /**
     * The ids must exist in the inflated children, or the non-null fields get no view.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        backButton = findViewById(R.id.back)
        avatar = findViewById(R.id.avatar)
        name = findViewById(R.id.name)
        menu = findViewById(R.id.menu)
    }
}
