/*
 * Group settings screen that shows the group's name and photo from a GroupInfoViewModel and routes
 * taps to the members, rename and photo-edit screens. onViewCreated binds the click listeners,
 * creates and initializes the view model with the room id, observes its name and photo data, and
 * then takes over the back press. Each destination receives this fragment's own arguments, so the
 * room id travels with it. Both the back button and the system back close the whole activity.
 */
package com.dorrimex.android.chat.ui.group.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.nav.FragmentNavUtils
import app.sheets.BaseViewBindingFragment
import app.ui.ext.loadUrlWithResPlaceholder
import com.dorrimex.chat.R
import chat.databinding.ChatFragmentGroupSettingsBinding as ChtFragmentGroupSettingsBinding
import app.groupchat.GroupInfoViewModel

class GroupSettingsFragment :
    BaseViewBindingFragment<ChtFragmentGroupSettingsBinding>(
        GroupSettingsBindingInflater
    ), View.OnClickListener {

    /**
     * lateinit: it is assigned in initViewModel, and reading it earlier throws, so initViewModel
     * must run before observeViewModel.
     */
    private lateinit var viewModel: GroupInfoViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        initViewModel(arguments?.getString("extra_key_room_id"))
        observeViewModel()
        registerBackPress()
    }

    private fun showGroupName(name: String) {
        binding.txtGroupName.text = name
    }

    /**
     * The callback accepts a nullable String even though the observer type is non-null, so a null
     * photo is handled too.
     */
    private val photoObserver: Observer<String> =
        Observer(fun(photo: String?) {
            showGroupPhoto(photo)
        })

    private fun showGroupPhoto(photo: String?) {
        // A null photo becomes an empty string, and the logo drawable is passed as the
        // placeholder.
        binding.imgGroupPhoto.loadUrlWithResPlaceholder(
            photo ?: "",
            R.drawable.cht_ic_logo_light_24dp
        )
    }

    private val nameObserver: Observer<String> =
        Observer(fun(name: String) {
            showGroupName(name)
        })

    private fun bindClickListeners() {
        binding.groupMembers.setOnClickListener(this)
        binding.groupName.setOnClickListener(this)
        binding.btnChangePhoto.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
    }

    private fun observeViewModel() {
        viewModel.groupPhotoData.observe(viewLifecycleOwner, photoObserver)
        viewModel.groupNameData.observe(viewLifecycleOwner, nameObserver)
    }

    private fun registerBackPress() {
        // The system back finishes the activity instead of popping the navigation stack, the same
        // as the back button.
        FragmentNavUtils.addBackCallback(this) {
            requireActivity().finish()
        }
    }

    private fun initViewModel(roomId: String?) {
        // Scoped to this fragment rather than a nav graph, so the view model is not shared with
        // the screens it opens.
        viewModel = ViewModelProvider(this)[GroupInfoViewModel::class.java]
        viewModel.initViewModel(roomId)
    }

    override fun onClick(view: View?) {
        // The ids match the views bound in bindClickListeners; a null view or any other id does
        // nothing.
        when (view?.id) {
            // The whole arguments bundle, including extra_key_room_id, is forwarded unchanged.
            R.id.group_members -> FragmentNavUtils.navigate(
                this,
                R.id.membersFragment,
                arguments = arguments
            )

            R.id.group_name -> FragmentNavUtils.navigate(
                this,
                R.id.changeGroupNameFragment,
                arguments = arguments
            )

            R.id.btn_change_photo -> FragmentNavUtils.navigate(
                this,
                R.id.editGroupPhotoFragment,
                arguments = arguments
            )

            R.id.btn_back -> requireActivity().finish()
        }
    }
}
