/*
 * Opens the group-chat editing screen at a chosen destination. createIntent packs the room id and
 * an optional destination id as extras, and start launches that intent. onCreate installs the
 * navigation graph with the extras as its start arguments, then navigates to the requested
 * destination with the same extras, so that screen can read extra_key_room_id.
 */
package com.dorrimex.android.chat.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.Navigation
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.chat.R

class EditGroupChatActivity : SportyBaseActivity() {

    companion object {

        fun createIntent(
            context: Context?,
            roomId: String?,
            @IdRes fragmentId: Int? = null,
        ): Intent {
            return Intent(context, EditGroupChatActivity::class.java)
                .putExtra("extra_key_room_id", roomId)
                .putExtra("extra_key_fragment_id", fragmentId)
        }

        fun start(
            context: Context,
            roomId: String?,
            @IdRes fragmentId: Int? = null,
        ) {
            context.startActivity(createIntent(context, roomId, fragmentId))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cht_activity_edit_group_chat)
        val hostFragment = Navigation.findNavController(this, R.id.nav_host_fragment)
        // The graph must be set before navigate, because the controller has no destinations until
        // it is.
        hostFragment.setGraph(R.navigation.nav_edit_group_chat, intent.extras)
        // When fragmentId was null, the stored extra is null and getIntExtra returns the default,
        // groupSettingsFragment.
        hostFragment.navigate(
            intent.getIntExtra("extra_key_fragment_id", R.id.groupSettingsFragment), intent.extras
        )
    }

}
