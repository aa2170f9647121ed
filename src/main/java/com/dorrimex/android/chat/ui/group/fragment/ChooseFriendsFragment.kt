/*
 * Adapts the shared friend picker for group creation. The inherited viewModel holds the current
 * picks and the size limit. viewModel2 is scoped to the nav_group_chat graph and carries the
 * chosen users between screens of that graph. On resume the list is rebuilt from viewModel2's
 * selection. Search and invite copy the picks back into it, while back calls restoreUsers before
 * leaving.
 */
package com.dorrimex.android.chat.ui.group.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.navGraphViewModels
import app.friends.ChooseFriendsFragment as BaseChooseFriendsFragment
import app.nav.FragmentNavUtils
import chat.friends.SelectFriendItem
import com.dorrimex.chat.R
import common.ui.ToastHelper
import app.groupchat.CreateGroupViewModel

class ChooseFriendsFragment : BaseChooseFriendsFragment() {

    /**
     * Shared by every fragment in nav_group_chat. It lives as long as that graph is on the back
     * stack, not just this fragment.
     */
    private val viewModel2 by navGraphViewModels<CreateGroupViewModel>(R.id.nav_group_chat)

    private val canInviteObserver = Observer<Boolean> { enabled ->
        binding.btnInvite.isEnabled = enabled
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt in onResume, so returning from search shows the users saved there. A
        // null selection becomes an empty list.
        viewModel.initFriendList(selectedFriends = viewModel2.selectedUsers.value.orEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEnabledState()
    }

    private fun observeEnabledState() {
        viewModel.canInvite.observe(viewLifecycleOwner, canInviteObserver)
    }

    override fun onSearchClicked() {
        // The picks are saved before leaving, so the search screen and the later onResume see
        // them.
        viewModel2.setSelectedUsers(viewModel.getUsers())
        FragmentNavUtils.navigate(
            this,
            R.id.searchFriendsFragment,
            FragmentNavigatorExtras(
                binding.btnSearch to
                        getString(R.string.shared_search_transition)
            )
        )
    }

    override fun onInviteSent() {}

    override fun onInviteClicked() {
        // A maxUserSize of -1 gets only the default error toast, and the picks are neither saved
        // nor confirmed.
        if (viewModel.maxUserSize == -1) {
            val msg = getString(R.string.cht_error_msg_default)
            ToastHelper.instance.showToast(msg)
        } else if (viewModel.isMaxUserReached()) {
            // The limit is formatted into the message, for example a maxUserSize of 50 shows 50.
            val msg = getString(R.string.cht_group_max_message, viewModel.maxUserSize)
            ToastHelper.instance.showToast(msg)
        } else {
            viewModel2.setSelectedUsers(viewModel.getUsers())
            FragmentNavUtils.navigateUp(this)
        }
    }

    override fun onFriendSelected(selectFriendItem: SelectFriendItem) {
        // A null isInGroup counts as not selected, so tapping that item checks it and adds the
        // user.
        if (selectFriendItem.isInGroup == true) {
            selectFriendItem.uncheck()
            viewModel.removeUser(selectFriendItem.userId)
        } else {
            selectFriendItem.check()
            viewModel.addUser(selectFriendItem.user)
        }
    }

    override fun onBackClicked() {
        // restoreUsers runs before navigating up, so the shared selection is reset by the view
        // model instead of keeping this screen's unsaved picks.
        viewModel2.restoreUsers()
        FragmentNavUtils.navigateUp(this)
    }

}
