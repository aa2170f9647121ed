/*
 * Lets the user rename a group chat through a fragment-scoped GroupNameViewModel. onViewCreated
 * reads the room id, creates the view model and calls initGroup, opens the keyboard, wires clicks
 * and text changes, then observes three LiveData streams. Each edit sends the trimmed text to
 * updateCanSave. Its canSave result enables Save and picks the field border. groupName fills the
 * field, and state drives loading and navigates back on success.
 */
package com.dorrimex.android.chat.ui.group.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.nav.FragmentNavUtils
import app.sheets.BaseViewBindingFragment
import app.ui.ext.showSoftKeyboard
import com.dorrimex.chat.R
import chat.databinding.ChatFragmentChangeGroupNameBinding as ChtFragmentChangeGroupNameBinding
import app.groupchat.GroupNameViewModel
import status.ImageStatus
import result.ResultHandler

class ChangeGroupNameFragment :
    BaseViewBindingFragment<ChtFragmentChangeGroupNameBinding>(ChtFragmentChangeGroupNameBinding::inflate),
    View.OnClickListener {

    /**
     * Assigned in initViewModel. onViewCreated calls that before any listener or observer can
     * touch it.
     */
    lateinit var viewModel: GroupNameViewModel

    private val canSaveObserver = Observer<Boolean> { hasText ->
        binding.btnSave.isEnabled = hasText
        binding.txtGroupName.setBackgroundResource(
            if (hasText) {
                R.drawable.cht_rounded_rect_white_green_border
            } else {
                R.drawable.cht_rounded_rect_white_gray_border
            }
        )
    }

    /**
     * The text watcher is attached before this observer, so setText here also runs updateCanSave.
     * Save's enabled state therefore matches the loaded name.
     */
    private val groupNameObserver = Observer<String> { groupName ->
        binding.txtGroupName.setText(groupName)
    }

    /**
     * The state carries no payload. Only its loading and success phases matter here, and success
     * leaves the screen.
     */
    private val stateObserver = Observer<ImageStatus<Nothing>> { state ->
        ResultHandler.StateRenderer.render(
            fragment = this,
            state = state,
            showLoading = ::showLoading,
            hideLoading = ::dismissLoading,
            doOnSuccess = { FragmentNavUtils.navigateUp(this) }
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> FragmentNavUtils.navigateUp(this)
            // Clearing goes through the text watcher, so updateCanSave receives an empty string.
            R.id.btn_remove_txt -> binding.txtGroupName.setText("")
            // The name is trimmed the same way as in the text watcher, so "  Team " is saved as
            // "Team".
            R.id.btn_save -> viewModel.saveGroupName(binding.txtGroupName.text.toString().trim())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val roomId = arguments?.getString("extra_key_room_id")

        initViewModel(roomId)
        focusNameInput()
        bindClickListeners()
        observeViewModel()
    }

    private fun bindClickListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.btnRemoveTxt.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)

        binding.txtGroupName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(newText: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Trimming makes a name of only spaces count as empty. For example, "   " is
                // reported as "".
                viewModel.updateCanSave(newText.toString().trim())
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
    }

    private fun observeViewModel() {
        // All three observers use viewLifecycleOwner, so they detach when the view is destroyed
        // and never touch a stale binding.
        viewModel.canSave.observe(viewLifecycleOwner, canSaveObserver)

        viewModel.groupName.observe(viewLifecycleOwner, groupNameObserver)

        viewModel.state.observe(viewLifecycleOwner, stateObserver)
    }

    private fun focusNameInput() {
        binding.txtGroupName.showSoftKeyboard(true)
    }

    private fun initViewModel(roomId: String?) {
        viewModel = ViewModelProvider(this)[GroupNameViewModel::class.java]
        viewModel.initGroup(roomId)
    }

}
