/*
 * Shows the group-chat creation screen by calling the base onCreate and inflating its layout, with
 * no further logic here.
 */
package com.dorrimex.android.chat.ui.group

import android.os.Bundle
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.chat.R

class CreateGroupChatActivity : SportyBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cht_activity_create_group_chat)
    }

}
