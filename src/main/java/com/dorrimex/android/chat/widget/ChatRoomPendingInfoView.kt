/*
 * Fills the pending-chat panel's text with the other user's nickname and attaches the caller's
 * block, reject and accept listeners. Visibility is left to the screen.
 */
package com.dorrimex.android.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrimex.chat.R

/** The panel of a chat someone who isn't a friend started: block them, reject the chat, or accept it. */
class ChatRoomPendingInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These four views are set in onFinishInflate and must not be used before it.
     */
    private lateinit var text: TextView
    private lateinit var block: TextView
    private lateinit var reject: TextView
    private lateinit var accept: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        text = findViewById(R.id.pending_text)
        block = findViewById(R.id.pending_block)
        reject = findViewById(R.id.pending_reject)
        accept = findViewById(R.id.pending_accept)
    }

    /**
     * The nickname is passed as the format argument of cht_pending_info, so the text is rebuilt on
     * each bind.
     */
    fun bind(nickname: String?, onBlock: OnClickListener, onReject: OnClickListener, onAccept: OnClickListener) {
        text.text = context.getString(R.string.cht_pending_info, nickname)
        // Each call replaces the three buttons' earlier listeners, so the latest bind decides what
        // a tap does.
        block.setOnClickListener(onBlock)
        reject.setOnClickListener(onReject)
        accept.setOnClickListener(onAccept)
    }
}
