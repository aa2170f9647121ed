/*
 * Binds a one-to-one chat's menu sheet. It shows block or unblock depending on the user's
 * isBlockedByMe flag and attaches the caller's three listeners. The report entry's visibility is
 * left as the layout sets it.
 */
package com.dorrimex.android.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.user.model.User
import com.dorrimex.chat.R

/** A one-to-one chat's menu: block (or unblock, for a user the user blocked) and report. */
class ChatRoomContentBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var block: TextView
    private lateinit var unblock: TextView
    private lateinit var report: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        block = findViewById(R.id.bottom_sheet_block)
        unblock = findViewById(R.id.bottom_sheet_unblock)
        report = findViewById(R.id.bottom_sheet_report)
    }

    /**
     * Exactly one of block and unblock is visible: isBlockedByMe true shows unblock, false shows
     * block. Both get their listener every bind, but a GONE view takes no taps, so only the
     * visible one can fire.
     */
    fun bind(user: User, onBlock: OnClickListener, onUnblock: OnClickListener, onReport: OnClickListener) {
        block.visibility = if (user.isBlockedByMe) View.GONE else View.VISIBLE
        unblock.visibility = if (user.isBlockedByMe) View.VISIBLE else View.GONE
        block.setOnClickListener(onBlock)
        unblock.setOnClickListener(onUnblock)
        report.setOnClickListener(onReport)
    }
}
