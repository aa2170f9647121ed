/*
 * Lets the user search a friend selection and toggle friends in or out of it, sharing that
 * selection with the group creation flow. The selection is copied from the graph-scoped
 * CreateGroupViewModel into the search view model on view creation. Toggles change only that copy,
 * and onBack writes it back.
 */
package com.dorrimex.android.chat.ui.group.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.navigation.navGraphViewModels
import chat.friends.SelectFriendItem
import com.dorrimex.chat.R
import app.friends.SearchFriendsFragment
import app.ui.ext.ViewUtils
import app.groupchat.CreateGroupViewModel

class SearchChooseFriendsFragment : SearchFriendsFragment(), SearchView.OnQueryTextListener {

    /**
     * Scoped to the nav_group_chat graph, so every screen in that graph sees the same selection.
     */
    private val createGroupViewModel: CreateGroupViewModel by navGraphViewModels(R.id.nav_group_chat)

    private fun setupSearchView() {
        binding.txtSearch.setOnQueryTextListener(this)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Refilters the current selection with the query; a null query becomes an empty string.
        getSearchViewModel().initFriendList(getSearchViewModel().getUsers().toList(), query ?: "")
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        setupSearchView()
    }

    private fun setupList() {
        // A null selection starts the search list empty.
        getSearchViewModel().setUsers(createGroupViewModel.selectedUsers.value.orEmpty())
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText.isNullOrBlank()) {
            ViewUtils.hideKeyboard(binding.rvFriends)
            return false
        }
        return false
    }

    override fun onBack() {
        createGroupViewModel.setSelectedUsers(getSearchViewModel().getUsers())
    }

    override fun onFriendSelected(selectFriendItem: SelectFriendItem) {
        // A null isInGroup counts as not in the group, so the friend is checked and added.
        if (selectFriendItem.isInGroup == true) {
            selectFriendItem.uncheck()
            getSearchViewModel().removeUser(selectFriendItem.userId)
        } else {
            selectFriendItem.check()
            getSearchViewModel().addUser(selectFriendItem.user)
        }
    }

}
