/*
 * Shows a group chat's members in a list headed by an invite row, rebuilt each time the view
 * model's users data succeeds. onViewCreated sets up the view model first, since the listeners,
 * observers and swipe handler all call into it, and then the back handling. Swiping a member row
 * asks for confirmation before the view model removes that user. Submitted searches go to the view
 * model and an emptied query clears the search. Tapping the invite row checks the member limit
 * before moving to the invite screen with the same arguments.
 */
package com.dorrimex.android.chat.ui.group.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.Item
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.OnItemClickListener
import app.sheets.BaseViewBindingFragment
import chat.friends.InviteFriendItem
import chat.friends.SelectFriendItem
import com.dorrimex.chat.R
import com.dorrimex.chat.databinding.ChtFragmentMembersBinding
import app.user.model.User
import navigation.addBackCallback
import navigation.navigate
import navigation.navigateUp
import app.common.status.ImageStatus
import common.ui.ToastHelper
import app.groupchat.GroupChatViewModel
import dialog.ChatActionDialog as ConfirmDialog
import widget.SwipeCallback

class MembersFragment : BaseViewBindingFragment<ChtFragmentMembersBinding>(ChtFragmentMembersBinding::inflate),
    View.OnClickListener, OnItemClickListener, SearchView.OnQueryTextListener {

    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    private lateinit var viewModel: GroupChatViewModel

    /**
     * The list is rebuilt from scratch on every success: cleared, the invite row put at position
     * 0, then one SelectFriendItem per member, so an empty member list leaves only the invite row.
     */
    private val onMembersResultStateChanged = Observer<ImageStatus<List<User>>> {
        render(it,
            showLoading = { showLoading() },
            hideLoading = { dismissLoading() },
            onSuccess = { members ->
                groupAdapter.clear()
                val inviteItem = InviteFriendItem()
                groupAdapter.add(inviteItem)
                groupAdapter.addAll(members.map { SelectFriendItem(it, null) })
            }
        )
    }

    /**
     * Only the loading indicator follows this data; its payload is not read.
     */
    private val onLoadingStateChanged = Observer<ImageStatus<*>> {
        render(it, showLoading = { showLoading() }, hideLoading = { dismissLoading() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The room id comes from the fragment arguments and is passed on as null when absent.
        initViewModel(arguments?.getString("extra_key_room_id"))
        setupListeners()
        // The observers are registered before the adapter exists; LiveData delivers only once the
        // view lifecycle is started, by which time setupRecyclerView has set groupAdapter.
        observeViewModel()
        setupRecyclerView()
        setupBackCallback()
    }

    private fun setupListeners() {
        binding.txtSearch.setOnQueryTextListener(this)
        binding.btnBack.setOnClickListener(this)
    }

    private fun observeViewModel() {
        viewModel.users.observe(viewLifecycleOwner, onMembersResultStateChanged)
        viewModel.events.observe(viewLifecycleOwner, onLoadingStateChanged)
    }

    private fun setupBackCallback() {
        addBackCallback { navigateBack() }
    }

    private fun setupRecyclerView() {
        groupAdapter = GroupAdapter()
        binding.rvFriends.adapter = groupAdapter
        val swipeHandler = ItemTouchHelper(object : SwipeCallback(requireContext()) {

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Only rows that are GroupieViewHolder view holders can be removed; the invite row falls
                // through the when and is ignored.
                if (viewHolder is GroupieViewHolder) {
                    val item = viewHolder.item
                    when (item) {
                        is SelectFriendItem -> {
                            // All three dialog callbacks call notifyDataSetChanged so the swiped
                            // row is rebound and shown again; only the first also removes the
                            // user.
                            ConfirmDialog(requireContext(), ConfirmDialog.Type.REMOVE, {
                                viewModel.removeUser((viewHolder.item as SelectFriendItem).userId)
                                groupAdapter.notifyDataSetChanged()
                            }, { groupAdapter.notifyDataSetChanged() }, { groupAdapter.notifyDataSetChanged() })
                                .show(item.displayName)
                        }
                    }
                }
            }
        })
        swipeHandler.attachToRecyclerView(binding.rvFriends)
        // Row taps come back to onItemClick, where only the invite row is handled.
        groupAdapter.setOnItemClickListener(this)
    }

    private fun initViewModel(groupRoomId: String?) {
        // Scoped to this fragment, so the view model outlives configuration changes but is not
        // shared with other screens.
        viewModel = ViewModelProvider(this).get(GroupChatViewModel::class.java)
        viewModel.setInitialized(false)
        viewModel.initViewModel(groupRoomId)
        // Fills maxUserSize, which onItemClick reads later.
        viewModel.fetchMaxUserSize()
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // A blank or null query resets the search; typed text is only acted on when submitted.
        if (newText.isNullOrBlank()) {
            viewModel.clearSearch()
            return false
        }
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        viewModel.searchUsers(query ?: "")
        return false
    }

    override fun onItemClick(item: Item<*>, view: View) {
        when(item){
            is InviteFriendItem -> {
                val maxUserSize = viewModel.maxUserSize
                // While maxUserSize is still -1, a generic error toast is shown and no navigation
                // happens.
                if(maxUserSize == -1) {
                    ToastHelper.showMessage(getString(R.string.cht_error_msg_default))
                    return
                }
                if (viewModel.hasMoreUsers()) {
                    val message = getString(R.string.cht_group_max_message, viewModel.maxUserSize)
                    ToastHelper.showMessage(message)
                } else {
                    // The query is cleared without submitting, so no new search starts before
                    // leaving.
                    binding.txtSearch.setQuery("", false)
                    navigate(R.id.inviteFriendsFragment, args = arguments)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> {
                navigateBack()
            }
        }
    }

    private fun navigateBack(){
        // getInt gives 0 when the key is missing, and null arguments give null; neither matches,
        // so both go up instead of finishing.
        val fragmentId = arguments?.getInt("extra_key_fragment_id")
        // Close the activity when it was opened directly on this screen
        if (fragmentId == R.id.membersFragment) {
            requireActivity().finish()
        } else {
            navigateUp()
        }
    }
}
