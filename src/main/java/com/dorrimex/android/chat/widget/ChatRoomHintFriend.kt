/*
 * Drives the friend hint bar over a chat. bind picks one of two modes from the user: a request
 * from them, with confirm and delete, or an offer to add them. Anyone in neither case hides the
 * whole bar. Each button forwards to the matching HintActionListener method.
 */
package com.dorrimex.android.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.user.model.User
import com.dorrimex.chat.R

/**
 * The bar over a chat with someone who isn't a friend: a request from them (confirm or delete), or
 * an offer to add them. It shows itself only then; friends and sent requests hide it.
 */
class ChatRoomHintFriend @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The screen implements these three callbacks; each fires from one button of the bar.
     */
    interface HintActionListener {
        fun onDelete()
        fun onMakeFriends()
        fun onConfirm()
    }

    private lateinit var text: TextView
    private lateinit var confirm: TextView
    private lateinit var delete: TextView
    private lateinit var add: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        text = findViewById(R.id.hint_text)
        confirm = findViewById(R.id.hint_confirm)
        delete = findViewById(R.id.hint_delete)
        add = findViewById(R.id.hint_add)
    }

    /**
     * All visibility and text is recomputed on every bind, so the same bar follows the user's
     * state as it changes.
     */
    fun bind(user: User, listener: HintActionListener) {
        val requested = user.isRequestingFriendByOther
        // The bar shows for an incoming request or for a stranger or friend of a friend; any other
        // user, such as a friend, makes it GONE.
        visibility = if (requested || user.isStrangerOrFriendOfFriend) View.VISIBLE else View.GONE
        // The nickname fills the chosen string, which is the request text when requested and the
        // stranger text otherwise.
        text.text = context.getString(if (requested) R.string.cht_hint_friend_request else R.string.cht_hint_stranger, user.nickname)
        // Requested shows confirm and delete and hides add; for a stranger, only add shows.
        confirm.visibility = if (requested) View.VISIBLE else View.GONE
        delete.visibility = if (requested) View.VISIBLE else View.GONE
        add.visibility = if (requested) View.GONE else View.VISIBLE
        // Each lambda calls the listener at tap time, so the listener passed to the latest bind is
        // the one used.
        confirm.setOnClickListener { listener.onConfirm() }
        delete.setOnClickListener { listener.onDelete() }
        add.setOnClickListener { listener.onMakeFriends() }
    }
}
