/*
 * Invite-friends screen for an existing group, built on ChooseFriendsFragment. The inherited
 * viewModel holds the selectable friend list. A GroupChatViewModel kept in the nav_edit_group_chat
 * graph entry loads the room's users and is shared across that graph. When the users load
 * successfully, the list is initialized from them together with the shared model's allFriends.
 * Each toggle updates both the list and the shared pending count. Before opening search and after
 * an invite, the current selection is copied into the shared model.
 */
package com.dorrimex.android.chat.ui.group.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.friends.ChooseFriendsFragment
import app.nav.FragmentNavUtils
import app.user.model.User
import chat.friends.SelectFriendItem
import com.dorrimex.chat.R
import common.ui.ToastHelper
import app.groupchat.GroupChatViewModel
import app.common.status.ImageStatus

class InviteFriendsFragment : ChooseFriendsFragment() {

    // The view model is shared by all screens of the edit group chat navigation graph
    private val navGraph by lazy {
        // getBackStackEntry throws if nav_edit_group_chat is not on the back stack; the lazy
        // delegate defers the lookup until first use.
        findNavController().getBackStackEntry(R.id.nav_edit_group_chat)
    }

    private val groupChatViewModel by createViewModelLazy(
        viewModelClass = GroupChatViewModel::class,
        storeProducer = { navGraph.viewModelStore },
        extrasProducer = { navGraph.defaultViewModelCreationExtras },
        factoryProducer = { navGraph.defaultViewModelProviderFactory }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadRoomId()
        observeViewModel()
    }

    /**
     * The name says select-all, but a true loading value disables the invite button, and false
     * enables it again.
     */
    private val selectAllObserver: Observer<Boolean> =
        Observer { loading -> setSelectAllEnabled(!loading) }

    private fun setSelectAllEnabled(enabled: Boolean) {
        binding.btnInvite.isEnabled = enabled
    }

    private val membersObserver: Observer<ImageStatus<List<User>>> =
        Observer(this::handleFriendsState)

    private fun handleFriendsState(state: ImageStatus<List<User>>) {
        // On success the group id is set first, then the loaded users become selectedFriends, with
        // isInvite true and the shared allFriends as addedUsers.
        handleResult<List<User>>(
            state,
            onLoading = ::showLoading,
            onLoaded = ::dismissLoading,
            onSuccess = { friends ->
                viewModel.setGroupId(arguments?.getString("extra_key_room_id"))
                viewModel.initFriendList(
                    selectedFriends = friends,
                    isInvite = true,
                    addedUsers = groupChatViewModel.allFriends
                )
            }
        )
    }

    private fun observeViewModel() {
        groupChatViewModel.users.observe(viewLifecycleOwner, membersObserver)
        groupChatViewModel.loading.observe(viewLifecycleOwner, selectAllObserver)
    }

    private fun loadRoomId() {
        // A missing argument passes null as the room id.
        groupChatViewModel.initViewModel(arguments?.getString("extra_key_room_id"))
    }

    override fun onSearchClicked() {
        // The selection is copied into the shared view model before navigating, so it is held
        // there while the search screen is shown.
        groupChatViewModel.replaceFriends(viewModel.getUsers())
        FragmentNavUtils.navigate(
            this,
            R.id.searchInviteFriendsFragment,
            FragmentNavigatorExtras(
                binding.btnSearch to getString(R.string.shared_search_transition)
            )
        )
    }

    override fun onFriendSelected(selectFriendItem: SelectFriendItem) {
        // The check is against true, so a null isInGroup takes the add branch. For example, true
        // unchecks the item, removes the user and decrements the pending count.
        if (selectFriendItem.isInGroup == true) {
            selectFriendItem.uncheck()
            viewModel.removeUser(selectFriendItem.userId)
            groupChatViewModel.decrementPending()
        } else {
            selectFriendItem.check()
            viewModel.addUser(selectFriendItem.user)
            groupChatViewModel.incrementPending()
        }
    }

    override fun onInviteSent() {
        groupChatViewModel.replaceFriends(viewModel.getUsers())
    }

    override fun onBackClicked() {
        // The initialized flag is cleared before leaving by either path.
        groupChatViewModel.setInitialized(false)
        // When the flow was started on this screen there is nothing to go back to
        when (arguments?.getInt("extra_key_fragment_id")) {
            // The flow started here or on search, so the activity finishes; a missing argument or
            // any other id navigates up.
            R.id.inviteFriendsFragment, R.id.searchInviteFriendsFragment ->
                requireActivity().finish()

            else -> FragmentNavUtils.navigateUp(this)
        }
    }

    override fun onInviteClicked() {
        when {
            // A max size of -1 shows the default error instead of inviting.
            viewModel.maxUserSize == -1 -> {
                ToastHelper.showToast(getString(R.string.cht_error_msg_default))
            }

            viewModel.isMaxUserReached() -> {
                // The limit is formatted into the message, so a maxUserSize of 50 shows 50.
                val message = getString(R.string.cht_group_max_message, viewModel.maxUserSize)
                ToastHelper.showToast(message)
            }

            else -> viewModel.inviteUsers()
        }
    }
}
