/*
 * Runs the profile edit screen: a list of username, bio, phone and age-verification rows under a
 * header that shows the avatar and can pick a new one. Tapping a row either runs the age check in
 * place or opens EditProfileDetailActivity for a result, whose type and value are written back
 * into the row at a fixed index. A picked photo is held in photoUri until the right button, or
 * "keep" in the discard dialog, uploads it through ProfileViewModel. A successful upload triggers
 * a fresh profile fetch, and any outcome of that fetch notifies RefreshBus and closes the screen.
 */
package com.dorrimex.android.profile.ui.edit

import profileedit.EditProfileAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.data.MultipleMediaData
import com.dorrimex.android.common.widget.ActionBar
import com.dorrimex.android.common.widget.MediaPickerHelper
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.data.ProfileInfo
import com.dorrimex.android.profile.ui.edit.data.EditProfileData
import com.dorrimex.android.profile.ui.edit.widget.EditProfileIconLayout
import profile.binding.ActivityEditProfileBinding
import decoration.InsetsItemDecoration
import app.dialog.Dialog as AppDialog
import app.profile.edit.EditProfileParams
import app.refresh.RefreshBus
import app.network.model.Result
import common.ui.ToastHelper
import app.profile.EditProfileType
import verification.AgeVerification
import app.settings.ProfileViewModel
import java.io.File

class EditProfileActivity : SportyBaseActivity(), ActionBar.ButtonClickListener,
    EditProfileParams.EditProfileListener, EditProfileIconLayout.ButtonClickListener {
    companion object {
        /**
         * Request code for the detail screen, kept apart from the picker's code 100 so
         * onActivityResult can tell the two results apart.
         */
        private const val REQ_FOR_SET_PROFILE_DATA = 2000
    }

    private lateinit var profileAdapter: EditProfileAdapter
    private lateinit var editProfileIconLayout: EditProfileIconLayout
    private lateinit var viewModel: ProfileViewModel
    /**
     * Set only from a picker result; while non-null it marks an avatar that is picked but not yet
     * uploaded, which changes what the left and right buttons do.
     */
    private var photoUri: Uri? = null
    private lateinit var binding: ActivityEditProfileBinding

    /**
     * Assumes the bio row sits at index 1, as bindProfileInfo builds it; reordering that list
     * would write the bio into the wrong row.
     */
    private fun updateBio(v: String) {
        if (profileAdapter.data[1] != null) {
            profileAdapter.data[1]?.data?.value = v
        }
        profileAdapter.notifyDataSetChanged()
    }

    /**
     * Assumes the username row sits at index 0 of the list built in bindProfileInfo.
     */
    private fun updateUsername(v: String) {
        if (profileAdapter.data[0] != null) {
            profileAdapter.data[0]?.data?.value = v
        }
        profileAdapter.notifyDataSetChanged()
    }

    /**
     * Builds the upload file from the Uri's path; the loading dialog shown here is dismissed only
     * by the observers in setupViewModel.
     */
    private fun uploadIcon(uri: Uri) {
        val photo = File(uri.path)
        loadingDialog.show()
        viewModel.uploadAvatar(photo)
    }

    /**
     * With an avatar pending, back asks before discarding it; otherwise it just closes.
     */
    override fun onLeftButtonClick() {
        if (photoUri != null) {
            showDiscardDialog()
        } else {
            finish()
        }
    }


    override fun onProfileEdited(data: EditProfileData) {
        // Age verification is not edited on the detail screen; the row is refreshed only when the
        // check reports true.
        if (data?.type == EditProfileType.AgeVerification.value) {
            AgeVerification.verify(this) { verified ->
                if (verified == true) {
                    profileAdapter.notifyDataSetChanged()
                    ToastHelper.showToast(getString(R.string.pf_age_verified))
                }
            }
        } else {
            // Username and bio rows go to the detail screen; its result comes back under
            // REQ_FOR_SET_PROFILE_DATA and updates the row.
            val intent = Intent(this, EditProfileDetailActivity::class.java)
            intent.putExtra(EditProfileDetailActivity.EXTRA_PROFILE_EDIT_DATA, data)
            startActivityForResult(intent, REQ_FOR_SET_PROFILE_DATA)
        }
    }

    /**
     * Does not finish after starting an upload; the screen closes later from the profile observer
     * once the refresh completes.
     */
    override fun onRightButtonClick() {
        photoUri?.let {
            uploadIcon(it)
        } ?: finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // media picker result
            100 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // A result with no intent or no "path" list leaves the current avatar
                        // untouched.
                        data ?: return
                        val mediaFiles =
                            data.getParcelableArrayListExtra<MultipleMediaData>("path") ?: return
                        // Only the first picked item is used, even if several are returned.
                        photoUri = mediaFiles.firstOrNull()?.uri
                        editProfileIconLayout.setIcon(photoUri.toString())
                    }

                    1001 -> {
                        ToastHelper.showMessage(getString(R.string.scw_camera_unavailable))
                    }

                    1002 -> {
                        ToastHelper.showMessage(getString(R.string.scw_gallery_unavailable))
                    }
                }
            }

            REQ_FOR_SET_PROFILE_DATA -> {
                // A cancelled detail edit leaves the rows unchanged.
                if (resultCode != Activity.RESULT_OK) return
                // A null intent makes type null, so neither branch below runs.
                val type = data?.getIntExtra("type", 0)
                val value = data?.getStringExtra("value")
                when (type) {
                    EditProfileType.Username.value ->
                        value?.let { updateUsername(it) }

                    EditProfileType.Bio.value ->
                        value?.let { updateBio(it) }

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If this extra is missing, bindProfileInfo does nothing, leaving the list empty and the
        // header icon unset.
        val profileInfo = intent.getParcelableExtra<ProfileInfo>("user_info")
        binding.actionBar.buttonClickListener = this
        profileAdapter = EditProfileAdapter()
        binding.editProfileList.addItemDecoration(
            InsetsItemDecoration(
                0f, 0f, 0f, 1f
            )
        )
        binding.editProfileList.adapter = profileAdapter
        // Must run after profileAdapter is assigned, since it adds the header to it, and before
        // bindProfileInfo, which uses editProfileIconLayout.
        setupIconLayout()
        bindProfileInfo(profileInfo)
        setupViewModel()
    }

    override fun onButtonClick() {
        // Opens the picker from the header button; its result is read under request code 100 in
        // onActivityResult.
        MediaPickerHelper.pickMediaWithPermissions(this, true, null)
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        // On failure the loading dialog is closed here; on success it stays up until the profile
        // fetch reports back.
        viewModel.uploadAvatarLiveData.observe(this) {
            when (it) {
                is Result.Failure -> {
                    loadingDialog.dismiss()
                    ToastHelper.showMessage(
                        it.error.message
                    )
                }

                is Result.Success -> {
                    // Refresh profile info
                    viewModel.fetchProfile(useCache = false)
                }
            }
        }
        // Both outcomes refresh listeners and close the screen, so a failed refresh still ends the
        // edit session.
        viewModel.profileInfoLiveData.observe(this) {
            loadingDialog.dismiss()
            when (it) {
                is Result.Failure -> {
                    RefreshBus.notifyListenersAsync()
                    finish()
                }

                is Result.Success -> {
                    RefreshBus.notifyListenersAsync()
                    finish()
                }
            }
        }
    }

    /**
     * The order of these rows is the index contract updateUsername and updateBio depend on; the
     * phone row is the only one marked not editable.
     */
    private fun bindProfileInfo(info: ProfileInfo?) {
        info?.let {
            profileAdapter.setList(
                arrayListOf(
                    EditProfileParams(
                        EditProfileData(
                            type = EditProfileType.Username.value,
                            title = getString(R.string.pf_username),
                            value = info.username,
                            editable = true,
                        ), this
                    ),
                    EditProfileParams(
                        EditProfileData(
                            type = EditProfileType.Bio.value,
                            title = getString(R.string.pf_bio),
                            value = info.statusMessage,
                            editable = true,
                        ), this
                    ),
                    EditProfileParams(
                        EditProfileData(
                            type = EditProfileType.Phone.value,
                            title = getString(R.string.pf_phone),
                            value = info.phone,
                            editable = false,
                        ), this
                    ),
                    EditProfileParams(
                        EditProfileData(
                            type = EditProfileType.AgeVerification.value,
                            title = getString(R.string.scw_age_verification),
                            value = info.phone,
                            editable = true,
                        ), this
                    ),
                )
            )
            editProfileIconLayout.setIcon(info)
        }
    }

    /**
     * Registers this activity for the header's button so onButtonClick can open the picker.
     */
    private fun setupIconLayout() {
        editProfileIconLayout = EditProfileIconLayout(this)
        editProfileIconLayout.buttonClickListener = this
        profileAdapter.addHeaderView(editProfileIconLayout)
    }

    private fun showDiscardDialog() {
        val dialog =
            AppDialog.DialogBuilder(getString(R.string.pf_discard_change_msg))
                .setMessageColor(R.color.charcoal_grey)
                .setCancelable(true)
                .setTitle(getString(R.string.pf_discard_change_title))
                .setPositiveText(getString(R.string.pf_discard))
                .setPositiveVisible(true)
                .setNegativeVisible(true)
                .setNegativeText(getString(R.string.pf_keep))
                .setNegativeColor(R.color.dialog_cancel_color)
                .setPositiveListener {
                    // Discard leaves without uploading; keep uploads the picked avatar.
                    finish()
                }.setNegativeListener {
                    photoUri?.let { uri -> uploadIcon(uri) }
                }.build()
        supportFragmentManager?.let { dialog.show(it, "icon_discard_dialog") }
    }
}
