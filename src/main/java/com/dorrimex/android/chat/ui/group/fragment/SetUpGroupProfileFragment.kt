/*
 * Shows the screen for naming a new group chat, choosing its photo and members, and creating it.
 * All state lives in a CreateGroupViewModel scoped to the nav_group_chat back-stack entry, so the
 * friend and photo pickers this screen navigates to work on the same instance. LiveData observers
 * registered in onViewCreated push that state into the views. Clicks and text edits call back into
 * the view model. A successful create returns the new group id to the calling activity and
 * finishes it.
 */
package com.dorrimex.android.chat.ui.group.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.sheets.BaseViewBindingFragment
import com.dorrimex.chat.R
import com.dorrimex.chat.databinding.ChtFragmentSetUpGroupProfileBinding
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import chat.friends.AddFriendItem
import chat.friends.AddedFriendItem
import app.user.model.User
import navigation.navigate
import status.ImageStatus
import common.ui.ToastHelper
import app.ui.ext.ViewUtils
import app.ui.ext.loadUri
import app.ui.ext.loadUrl
import app.groupchat.CreateGroupViewModel

class SetUpGroupProfileFragment : BaseViewBindingFragment<ChtFragmentSetUpGroupProfileBinding>(ChtFragmentSetUpGroupProfileBinding::inflate),
    View.OnClickListener, OnItemClickListener, AddedFriendItem.RemoveListener {

    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>

    /**
     * Lazy because the nav controller and its back stack can only be looked up once the fragment
     * is attached; the view model below depends on it.
     */
    private val navGroupChatEntry by lazy {
        findNavController().getBackStackEntry(R.id.nav_group_chat)
    }
    private val viewModel: CreateGroupViewModel by viewModels(
        { navGroupChatEntry },
    )

    private val createGroupStateObserver = Observer<ImageStatus<String>> {
        handleGroupCreateState(it)
    }

    private val photoUriObserver = Observer<Uri?> {
        showGroupPhotoUri(it)
    }
    private val photoUrlObserver = Observer<String?> {
        showGroupPhotoUrl(it)
    }
    private val friendsObserver = Observer<List<User>> {
        updateFriendList(it)
    }
    private val saveEnabledObserver = Observer<Boolean> {
        applySaveEnabled(it)
    }

    private val maxCountObserver = Observer<ImageStatus<Int>> {

        handleMaxCountState(it)

    }

    /**
     * observeViewModel runs before setupAdapter, but LiveData only delivers once the view
     * lifecycle is started, so updateFriendList never sees an uninitialized groupAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupInputListeners()
        observeViewModel()
        setupAdapter()
        setupNameCounter()
    }

    private fun setupAdapter() {
        groupAdapter = GroupAdapter()
        binding.rvFriends.layoutManager =
            GridLayoutManager(requireContext(), FRIENDS_NUM_COLUMNS)
        binding.rvFriends.adapter = groupAdapter

        groupAdapter.setOnItemClickListener(this)
    }

    /**
     * The counter starts at zero characters and is hidden only when canAddUsers is true. The check
     * reads canAddUsers before disableAddingUsers is called.
     */
    private fun setupNameCounter() {
        binding.txtGroupNameSize.text = getString(R.string.cht_group_name_length, 0)
        if (viewModel.canAddUsers) {
            ViewUtils.hide(binding.txtGroupNameSize)
        }
        viewModel.disableAddingUsers()
    }

    /**
     * Hands the created group's id back under the "groupId" extra with RESULT_OK, then closes the
     * hosting activity rather than navigating inside this graph.
     */
    private fun navigateToChat(it: String) {
        val intent = Intent().apply {
            putExtra("groupId", it)
        }
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    /**
     * An emitted size of -1 replaces the limit label with an error text. Any other value, for
     * example 50, is formatted into the cht_group_max string.
     */
    private fun handleMaxCountState(it: ImageStatus<Int>) {

        render(
            state = it,
            showLoading = ::showLoading,
            hideLoading = ::dismissLoading,
            onSuccess = { size ->
                // -1 means the group size limit could not be loaded
                if (size == -1) {
                    binding.txtMaxUsers.text = getString(R.string.cht_group_max_error)

                } else {
                    binding.txtMaxUsers.text = getString(R.string.cht_group_max, size)
                }

            },

            )

    }

    /**
     * Both fetches repeat on every resume, so returning from the friend picker reloads the
     * selected members and the size limit.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchFriends()
        viewModel.fetchMaxUserSize()

    }

    private fun handleGroupCreateState(it: ImageStatus<String>) {
        render(
            state = it,
            showLoading = ::showLoading,
            hideLoading = ::dismissLoading,
            onSuccess = ::navigateToChat,
            showToast = { showToast(getString(R.string.scw_error_3)) }
        )
    }

    /**
     * Rebuilds the grid from scratch with the add cell always first, then one removable cell per
     * user. Three users give four items, which fill one row of the four-column grid.
     */
    private fun updateFriendList(newFriends: List<User>) {
        groupAdapter.clear()
        groupAdapter.add(AddFriendItem())
        groupAdapter.addAll(newFriends.map {
            AddedFriendItem(user = it, removeListener = this)
        })
        groupAdapter.notifyDataSetChanged()
    }

    /**
     * Only the add cell reacts to clicks; taps on member cells are ignored here and removal goes
     * through onRemove.
     */
    override fun onItemClick(item: Item<*>, view: View) {
        when (item) {
            is AddFriendItem -> {
                val userCount = viewModel.maxUserSize
                // A null limit, meaning it has not loaded yet, passes this check; only the -1
                // failure value blocks adding.
                if(userCount != null && userCount == -1) {
                    ToastHelper.showToast(getString(R.string.cht_error_msg_default))
                    return
                }
                if (viewModel.isMaxUserReached()) {
                    ToastHelper.showToast(
                        getString(
                            R.string.cht_group_max_message,
                            viewModel.maxUserSize
                        )

                    )
                    return
                }
                // The current selection is saved before opening the picker so the picker starts
                // from it.
                viewModel.saveUsers()
                navigate(R.id.chooseFriendsFragment)
            }
        }
    }

    /**
     * The add-photo button and the photo itself open the same photo picker.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> requireActivity().finish()
            R.id.btn_add_photo -> navigate(R.id.chooseGroupPhotoFragment)
            R.id.btn_create_group -> viewModel.createGroup()
            R.id.img_group_photo -> navigate(R.id.chooseGroupPhotoFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter's reference to this fragment when the view goes away; the next
        // onViewCreated builds a new adapter.
        groupAdapter.setOnItemClickListener(null)
    }

    /**
     * Only forwards the removal; the grid changes only when selectedUsers emits again.
     */
    override fun onRemove(user: User) {
        viewModel.removeUser(user)
    }

    private fun setupInputListeners() {
        binding.txtGroupName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The view model receives the trimmed name, but the counter shows the untrimmed
                // length, so " Team " is stored as "Team" while the counter shows 6.
                viewModel.setGroupName(s?.toString()?.trim())
                binding.txtGroupNameSize.text = getString(R.string.cht_group_name_length, s?.length)
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        binding.btnBack.setOnClickListener(this)
        binding.btnAddPhoto.setOnClickListener(this)
        binding.btnCreateGroup.setOnClickListener(this)
        binding.imgGroupPhoto.setOnClickListener(this)
    }

    private fun observeViewModel() {
        viewModel.pickedImageUri.observe(viewLifecycleOwner, photoUriObserver)
        viewModel.selectedUsers.observe(viewLifecycleOwner, friendsObserver)
        viewModel.pickedImageUrl.observe(viewLifecycleOwner, photoUrlObserver)
        viewModel.canCreateGroup.observe(viewLifecycleOwner, saveEnabledObserver)
        viewModel.maxUserSizeResult.observe(viewLifecycleOwner, maxCountObserver)
        // groupNameResult carries the create-group result, whose success value is the new group
        // id.
        viewModel.groupNameResult.observe(viewLifecycleOwner, createGroupStateObserver)
    }

    private fun applySaveEnabled(isEnabled: Boolean) {
        binding.btnCreateGroup.isEnabled = isEnabled
    }

    /**
     * Null is ignored, so the previous image stays. Both the Uri and URL observers write the same
     * view, and whichever emits last wins.
     */
    private fun showGroupPhotoUri(photo: Uri?) {
        if (photo != null) {
            binding.imgGroupPhoto.loadUri(photo)
        }
    }

    private fun showGroupPhotoUrl(photo: String?) {
        if (photo != null) {
            binding.imgGroupPhoto.loadUrl(photo)
        }
    }

    companion object {
        private const val FRIENDS_NUM_COLUMNS = 4
    }
}
