/*
 * Gives one friend row's bottom sheet its nickname and four action buttons. The buttons are
 * collected once in a fixed order, and bind pairs them with listeners by position.
 */
package com.dorrimex.android.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.user.model.User
import com.dorrimex.chat.R

/** The actions sheet of one friend row: chat, profile, unfriend and block, each bound per friend. */
class ChatFriendListBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var name: TextView
    private lateinit var actions: List<View>

    override fun onFinishInflate() {
        super.onFinishInflate()
        name = findViewById(R.id.nickname)
        // The list order here (chat, profile, unfriend, block) is the order bind expects its
        // listeners in.
        actions = listOf(R.id.btn_chat, R.id.btn_profile, R.id.btn_unfriend, R.id.btn_block).map { findViewById(it) }
    }

    /**
     * At least four listeners are needed: listeners[i] with fewer throws
     * ArrayIndexOutOfBoundsException, and any listener past the fourth is never used.
     */
    fun bind(user: User, vararg listeners: OnClickListener) {
        name.text = user.nickname
        actions.forEachIndexed { i, action -> action.setOnClickListener(listeners[i]) }
    }
}
