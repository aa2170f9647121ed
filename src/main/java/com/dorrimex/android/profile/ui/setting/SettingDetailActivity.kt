/*
 * Shows one profile setting screen, chosen by an integer type read from the launching intent.
 * onCreate reads the type, sets the action-bar title from it and places the matching fragment in
 * the container. Leaving by back press or by the left action-bar button returns RESULT_OK with the
 * same type. A successful password change clears the session and finishes with a separate result
 * code.
 */
package com.dorrimex.android.profile.ui.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.widget.ActionBar
import privacy.PrivacyLabelMapper
import com.dorrimex.android.profile.R
import profile.account.BlockedAccountFragment
import profile.account.ChangePasswordFragment
import profile.account.DirectChatFragment
import profile.binding.ActivitySettingDetailBinding
import com.dorrimex.android.profile.model.SettingType
import common.ui.ToastHelper
import session.UserSession

class SettingDetailActivity : SportyBaseActivity(), ActionBar.ButtonClickListener,
    ChangePasswordFragment.SuccessListener {

    companion object {
        /**
         * The same key is used to read the setting type from the launching intent and to send it
         * back in the result, so the caller reads back the extra it sent.
         */
        private const val TYPE = "Type"
    }

    private lateinit var binding: ActivitySettingDetailBinding
    /**
     * Set in onCreate. It stays 0 when the intent lacks the extra, and finishWithResult sends this
     * value back.
     */
    private var settingType = 0

    override fun onLeftButtonClick() {
        finishWithResult()
    }

    override fun onRightButtonClick() {

    }

    /**
     * Back press and the left button both end here, so both report RESULT_OK with the type the
     * screen was opened with.
     */
    private fun finishWithResult() {
        val intent = Intent()
        intent.putExtra(TYPE, settingType)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * This replaces the default back handling so that a result is set before finishing.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        settingType = intent.getIntExtra(TYPE, 0)

        // Action-bar taps come back to this activity, which is why it implements
        // ButtonClickListener.
        binding.actionBar.buttonClickListener = this
        binding.actionBar.setTitle(PrivacyLabelMapper.toSettingLabelRes(settingType))

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = createFragment(settingType)
        // A type outside the three handled cases gives null. The transaction is then never
        // committed and the container stays empty, although the title was already set.
        fragment?.apply {
            transaction.replace(R.id.fragment_container, this)
            transaction.commit()
        }

    }

    /**
     * ChangePasswordFragment calls this after a password change. The stored session is cleared
     * before the toast is shown and the screen finishes.
     */
    override fun onSuccess() {
        val toastMsg = getString(R.string.scw_please_log_in_again_with_new_password)
        UserSession.clear()
        ToastHelper.showToast(toastMsg, Toast.LENGTH_LONG)
        // result code telling the caller that the password was changed
        setResult(8787)
        finish()

    }

    /**
     * Maps a setting type value to its fragment. A new fragment instance is made on each call.
     */
    private fun createFragment(type: Int): Fragment? {
        return when (type) {
            SettingType.DirectlyChat.value -> {
                DirectChatFragment()
            }

            SettingType.BlockedAccounts.value -> {
                BlockedAccountFragment()
            }

            SettingType.ChangePassword.value -> {
                ChangePasswordFragment()
            }

            else -> null
        }
    }
}
