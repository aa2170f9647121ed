/*
 * Lets the user report another user by choosing one of four radio types and writing a comment of
 * at most 400 characters, then sends both through UserProfileViewModel. onCreate reads the target
 * id and name from the intent, wires the listeners, creates the view model and then asks it for
 * any earlier report. Each of the three LiveData observers dismisses the loading dialog that the
 * triggering call showed. An open earlier report fills in the form, and a REVIEWING one also opens
 * the thanks dialog, whose cancel button leads to a block confirmation. reportType is written by
 * the radio listener and by the prefill, and is read when the report is sent.
 */
package com.dorrimex.android.profile.ui.profile

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.widget.ActionBar
import com.dorrimex.android.profile.R
import profile.binding.ActivityReportBinding
import app.dialog.Dialog as Dialogs
import app.usersettings.RecordReport
import app.network.model.Result
import common.ui.ToastHelper
import app.settings.UserProfileViewModel
import app.ui.ext.show

/**
 * This one instance handles the action bar buttons, the send click and every radio change.
 */
class ReportActivity : SportyBaseActivity(), ActionBar.ButtonClickListener,
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private lateinit var userId: String
    /**
     * Set only from the "key_user_name" extra and read when the thanks dialog's cancel button
     * opens the block dialog.
     */
    private lateinit var userName: String
    private lateinit var binding: ActivityReportBinding
    /**
     * Sent if no radio is checked and no earlier report replaces it; the strings must match those
     * in applyReportInfo and onCheckedChanged.
     */
    private var reportType: String = "SPAM_ADVERTISEMENT"
    private lateinit var viewModel: UserProfileViewModel
    /**
     * Applied to the comment field in onCreate, so typed or pasted input stops at
     * MAX_COMMENT_LENGTH characters.
     */
    val maxLengthFilters = arrayOf(InputFilter.LengthFilter(MAX_COMMENT_LENGTH))

    override fun onLeftButtonClick() {
        finish()
    }

    /**
     * The right button has no action; only the left one closes the screen.
     */
    override fun onRightButtonClick() {
    }

    companion object {
        private const val MAX_COMMENT_LENGTH = 400
    }

    /**
     * A report is applied only when its status is neither CLOSED nor NOT_FOUND; for example,
     * REVIEWING with type OTHER opens the thanks dialog, checks otherRadio and keeps reportType as
     * OTHER.
     */
    private fun applyReportInfo(data: RecordReport) {
        if (!TextUtils.equals(data.caseStatus, "CLOSED") &&
            !TextUtils.equals(data.caseStatus, "NOT_FOUND")
        ) {
            if (TextUtils.equals(data.caseStatus, "REVIEWING")) {
                showThanksDialog()
            }
            // The type is stored even when it matches no radio; in that case the else branch
            // leaves the radios as they were.
            reportType = data.type
            when (reportType) {
                "SEXUAL_HARASSMENT" -> {
                    binding.sexualHarassmentRadio.isChecked = true
                }

                "SPAM_ADVERTISEMENT" -> {
                    binding.spamAdvertisingRadio.isChecked = true
                }

                "OTHER" -> {
                    binding.otherRadio.isChecked = true
                }

                "OTHER_HARASSMENT" -> {
                    binding.otherHarassmentRadio.isChecked = true
                }

                else -> {}
            }
            // An empty earlier comment leaves whatever the field already holds.
            if (!TextUtils.isEmpty(data.userComment)) {
                binding.commentEditText.setText(data.userComment)
            }
        }
    }

    /**
     * Confirming shows the loading dialog and asks the view model to block userId; the result
     * comes back through userState.
     */
    private fun showBlockDialog(name: String) {
        val dialog = Dialogs.DialogBuilder(getString(R.string.pf_block_dialog_msg))
            .setMessageColor(R.color.charcoal_grey)
            .setTitle(getString(R.string.pf_block_dialog_title, name))
            .setCancelable(true)
            .setPositiveText(getString(R.string.pf_block))
            .setPositiveVisible(true)
            .setNegativeVisible(true)
            .setNegativeText(getString(R.string.pf_cancel))
            .setNegativeColor(R.color.sporty_red)
            .setPositiveListener(object : Dialogs.DialogPositiveListener {
                override fun onPositiveClick() {
                    loadingDialog.show()
                    viewModel.blockUser(userId)
                }
            })
            .setNegativeListener(object : Dialogs.DialogNegativeListener {
                override fun onNegativeClick() {
                }
            })
            .build()
        // The tag tells this dialog apart from the thanks dialog in the fragment manager.
        supportFragmentManager?.let { dialog.show(it, "block_discard_dialog") }
    }

    /**
     * The positive button is hidden, so the visible cancel button is the way forward, and it opens
     * the block confirmation for userName.
     */
    private fun showThanksDialog() {
        val dialog = Dialogs.DialogBuilder(getString(R.string.pf_thanks_msg))
            .setMessageColor(R.color.charcoal_grey)
            .setCancelable(true)
            .setTitle(getString(R.string.pf_thanks_title))
            .setPositiveText(getString(R.string.pf_ok))
            .setPositiveVisible(false)
            .setNegativeText(getString(R.string.pf_cancel))
            .setPositiveListener(object : Dialogs.DialogPositiveListener {
                override fun onPositiveClick() {
                    finish()
                }
            })
            .setNegativeListener(object : Dialogs.DialogNegativeListener {
                override fun onNegativeClick() {
                    showBlockDialog(userName)
                }
            })
            .build()
        supportFragmentManager?.let { dialog.show(it, "thanks_dialog") }
    }

    /**
     * Only a check writes reportType, so the uncheck event of the previously chosen button cannot
     * overwrite the new value, whatever order the two events arrive in; a null button is ignored.
     */
    override fun onCheckedChanged(button: CompoundButton?, isCheck: Boolean) {
        button?.id?.let {
            when (it) {
                R.id.sexual_harassment -> {
                    if (isCheck) reportType = "SEXUAL_HARASSMENT"
                }

                R.id.spam_advertising -> {
                    if (isCheck) reportType = "SPAM_ADVERTISEMENT"
                }

                R.id.other -> {
                    if (isCheck) reportType = "OTHER"
                }

                R.id.other_harassment -> {
                    if (isCheck) reportType = "OTHER_HARASSMENT"
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.agree_send -> {
                // Sending needs a non-empty user id from the intent and a non-empty comment;
                // otherwise the click does nothing.
                if (::userId.isInitialized && userId.isNotEmpty() && !binding.commentEditText.isTextEmpty()) {
                    // Shown before the request and dismissed by whichever observer receives the
                    // response.
                    loadingDialog.show()
                    viewModel.submitFeedback(
                        userId, reportType, binding.commentEditText.text.toString()
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.actionBar.buttonClickListener = this
        binding.commentEditText.setBackgroundResource(R.color.bg_zindex0)
        binding.commentEditText.setHint(R.string.pf_write_your_comment)
        // Limits the comment to MAX_COMMENT_LENGTH, which is 400 characters.
        binding.commentEditText.setFilters(maxLengthFilters as Array<InputFilter>)
        binding.commentEditText.setMinLine(10)

        val agreeSendView = findViewById<TextView>(R.id.agree_send)
        binding.agreeSend.setOnClickListener(this)

        // userId stays uninitialized when the extra is missing; onClick and the fetch at the end
        // of onCreate both check first.
        intent?.getStringExtra("key_user_id")?.let {
            userId = it
        }

        intent?.getStringExtra("key_user_name")?.let {
            userName = it
        }

        binding.otherRadio.setOnCheckedChangeListener(this)
        binding.sexualHarassmentRadio.setOnCheckedChangeListener(this)
        binding.otherHarassmentRadio.setOnCheckedChangeListener(this)
        binding.spamAdvertisingRadio.setOnCheckedChangeListener(this)
        // Sets the starting state of the send button; the text watcher below keeps it in step
        // after each edit.
        agreeSendView.isEnabled = !binding.commentEditText.isTextEmpty()

        binding.commentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clears any error shown on the field as soon as the user edits it.
                binding.commentEditText.setError(null)
                agreeSendView.isEnabled = !binding.commentEditText.isTextEmpty()
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
        // The view model must exist before reportUser is called just below.
        setupViewModel()

        // Load any earlier report on this user once an id was passed in
        if (::userId.isInitialized) {
            viewModel.reportUser(userId)
            loadingDialog.show()
        }
    }

    /**
     * Each observer dismisses the loading dialog first, so both success and failure end the wait.
     */
    private fun setupViewModel() {
        viewModel = ViewModelProvider(this)[UserProfileViewModel::class.java]
        // A successful block shows the thanks dialog again, giving the user another chance to close
        // or block.
        viewModel.userState.observe(this) { result ->
            loadingDialog.dismiss()
            when (result) {
                is Result.Failure -> ToastHelper.showMessage(result.error.message)
                is Result.Success -> showThanksDialog()
                else -> {}
            }
        }

        // The report state carries an earlier report, which is used to prefill the type and comment.
        viewModel.reportState.observe(this) { result ->
            loadingDialog.dismiss()
            when (result) {
                is Result.Failure -> ToastHelper.showMessage(result.error.message)
                is Result.Success -> result.data?.let { applyReportInfo(it) }
                else -> {}
            }
        }

        viewModel.badgeCountState.observe(this) { result ->
            loadingDialog.dismiss()
            when (result) {
                is Result.Failure -> ToastHelper.showMessage(result.error.message)
                is Result.Success -> finish()
                else -> {}
            }
        }
    }
}
