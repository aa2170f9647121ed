/*
 * Lets the user search friends and toggle who is invited to a group chat. The fragment's own
 * viewModel holds the working selection, seeded from the nav-graph-scoped GroupChatViewModel when
 * the view is created. Each toggle also adjusts that shared model's pending count, and leaving the
 * screen writes the selection back with replaceFriends.
 */
package com.dorrimex.android.chat.ui.group.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.navigation.navGraphViewModels
import com.dorrimex.chat.R
import app.friends.SearchFriendsFragment
import app.groupchat.GroupChatViewModel
import chat.friends.SelectFriendItem
import app.ui.ext.ViewUtils

class SearchInviteFriendsFragment : SearchFriendsFragment(), SearchView.OnQueryTextListener {

    // Scoped to the edit-group-chat navigation graph so the state is shared with its other screens
    private val groupChatViewModel: GroupChatViewModel by navGraphViewModels(R.id.nav_edit_group_chat)

    private fun setupSearchView() {
        binding.txtSearch.setOnQueryTextListener(this)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null query is searched as empty text; returning false leaves the SearchView's default
        // submit handling in place.
        viewModel.initFriendList(groupChatViewModel.friends, query ?: "", true, groupChatViewModel.allFriends)
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The selection is seeded before the listener is attached, so no query can arrive before
        // the list exists.
        loadFriends()
        setupSearchView()
    }

    override fun onBack() {
        groupChatViewModel.replaceFriends(viewModel.getUsers())
    }

    override fun onFriendSelected(item: SelectFriendItem) {
        // A null isInGroup counts as not in the group, so tapping it checks and adds the friend.
        if (item.isInGroup == true) {
            item.uncheck()
            viewModel.removeUser(item.userId)
            groupChatViewModel.decrementPending()
        } else {
            item.check()
            viewModel.addUser(item.user)
            groupChatViewModel.incrementPending()
        }
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Clearing the query hides the keyboard but does not reload the list.
        if (newText.isNullOrBlank()) ViewUtils.hideKeyboard(binding.rvFriends)
        return false
    }

    private fun loadFriends() {
        viewModel.setUsers(groupChatViewModel.friends)
    }
}
