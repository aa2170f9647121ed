/*
 * Hosts one editing fragment chosen by the type of the EditProfileData passed in its intent. The
 * action bar title comes from ProfileFieldLabels, and the same data object is handed to the
 * fragment as its arguments. Only username and bio types get a fragment; any other type shows just
 * the title over an empty container. The back button does not close the activity itself but asks
 * the current fragment to handle closing.
 */
package com.dorrimex.android.profile.ui.edit

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.widget.ActionBar
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.ui.edit.data.EditProfileData
import profile.binding.ActivityEditProfileDetailBinding
import profile.edit.BioEditFragment
import profile.edit.UserNameEditFragment
import app.profile.labels.ProfileFieldLabels
import app.profile.EditProfileType

class EditProfileDetailActivity : SportyBaseActivity(), ActionBar.ButtonClickListener {
    private lateinit var binding: ActivityEditProfileDetailBinding

    override fun onLeftButtonClick() {
        // If the container holds any other fragment or none, back does nothing.
        when (val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)) {
            is UserNameEditFragment -> fragment.onCloseRequested()
            is BioEditFragment -> fragment.onCloseRequested()
        }
    }

    /**
     * The right button has no action on this screen.
     */
    override fun onRightButtonClick() {
    }

    private fun createFragmentForType(type: Int): Fragment? = when (type) {
        EditProfileType.Username.value -> UserNameEditFragment()
        EditProfileType.Bio.value -> BioEditFragment()
        else -> null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.actionBar.buttonClickListener = this

        val profileData =
            intent.getParcelableExtra<EditProfileData>(EXTRA_PROFILE_EDIT_DATA)
        profileData?.let {
            binding.actionBar.setTitle(ProfileFieldLabels.labelFor(it.type))
        }
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // With no data or an unsupported type, the begun transaction is never committed.
        val fragment = profileData?.let { createFragmentForType(it.type) }
        fragment?.let {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_PROFILE_EDIT_DATA, profileData)
            it.arguments = bundle
            fragmentTransaction.replace(R.id.fragment_container, it)
            fragmentTransaction.commit()
        }
    }

    companion object {
        /**
         * Key shared by the caller's intent extra and the fragment's arguments bundle.
         */
        const val EXTRA_PROFILE_EDIT_DATA = "profile_data"
    }
}
