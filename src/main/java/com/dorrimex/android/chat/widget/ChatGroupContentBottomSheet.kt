/*
 * Group-chat bottom sheet with four text buttons: members, invite, settings and leave.
 * onFinishInflate finds the buttons, and bindClickListeners routes each one to a FeedCallbacks
 * method. Calls must follow that order, since bindClickListeners reads the lateinit buttons and
 * would throw if inflation had not finished.
 */
package com.dorrimex.android.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.chat2.FeedCallbacks
import com.dorrimex.chat.R

class ChatGroupContentBottomSheet : LinearLayout {

    /**
     * The buttons are private and are set only in onFinishInflate, so other code reaches them only
     * through bindClickListeners.
     */
    private lateinit var btnMembers: TextView
    private lateinit var btnInvite: TextView
    private lateinit var btnSettings: TextView
    private lateinit var btnLeave: TextView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The lookups depend on the inflated layout providing these bottom_sheet ids.
        btnMembers = findViewById(R.id.bottom_sheet_members)
        btnInvite = findViewById(R.id.bottom_sheet_invite)
        btnSettings = findViewById(R.id.bottom_sheet_settings)
        btnLeave = findViewById(R.id.bottom_sheet_leave)
    }

    /**
     * Each button maps to a callback: members to onMembersClick,
     * invite to onClear, settings to onEditGroupClick, leave to onRetry.
     */
    fun bindClickListeners(onBottomSheetClickListener: FeedCallbacks) {
        // Each setOnClickListener replaces any earlier listener, so calling bindClickListeners
        // again switches every button to the new callbacks object.
        btnMembers.setOnClickListener { onBottomSheetClickListener.onMembersClick() }
        btnInvite.setOnClickListener { onBottomSheetClickListener.onClear() }
        btnSettings.setOnClickListener { onBottomSheetClickListener.onEditGroupClick() }
        btnLeave.setOnClickListener { onBottomSheetClickListener.onRetry() }
    }

}
