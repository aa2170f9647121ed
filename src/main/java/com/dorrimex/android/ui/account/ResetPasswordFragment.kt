/*
 * Collects a new password, checks it, and sends it together with the verified OTP token through a
 * view model shared by the whole reset-password navigation graph. onCreate reads the arguments,
 * and onViewCreated wires the field and the Next button. A click on Next runs validation, shows
 * the loading dialog and starts the request. The observed result closes the dialog and then either
 * opens the lock screen with the same user data or shows the error on the password field. The
 * observer is registered after onViewCreated, because the handler uses the view fields that method
 * assigns.
 */
package com.dorrimex.android.ui.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.spray.viewmodel.ResetPasswordViewModel
import com.dorrimex.android.R
import com.dorrimex.android.common.widget.ActionBar
import com.dorrimex.android.common.widget.PasswordEditText
import com.dorrimex.android.data.model.UserSimpleData
import navigation.NavAnimations as NavOptionsProvider
import analytics3.Analytics
import analytics3.AnalyticsEvent
import app.common.KeyboardUtils
import app.common.PasswordValidator
import app.sheets.BaseFragment
import account.model.CompletionResult
import account.model.ResetPasswordData
import app.ui.ext.show

class ResetPasswordFragment : BaseFragment(R.layout.account_fragment_reset_password),
        View.OnClickListener, ActionBar.ButtonClickListener {

    /**
     * Filled from the "UserSimpleData" argument in onCreate and passed on to the lock screen after
     * a successful reset.
     */
    lateinit var userData: UserSimpleData
    /**
     * Sent with the new password in ResetPasswordData; a fixed default is used when the argument
     * is missing.
     */
    lateinit var verifiedOtpToken: String
    lateinit var resetPasswordSource: String

    /**
     * Assigned in onViewCreated; the text watcher, showError and the result handler all read it.
     */
    private lateinit var etPassword: PasswordEditText
    private lateinit var btnNext: TextView

    // Shared with the other screens of the reset password navigation graph
    private val viewModel: ResetPasswordViewModel by navGraphViewModels(R.id.nav_reset_password)

    private fun observeViewModel() {
        viewModel.resetResult.observe(viewLifecycleOwner) { result ->
            this.handleResetResult(result)
        }
    }

    private fun handleResetResult(result: CompletionResult) {
        // Dismissed before branching, so the dialog opened by submitReset closes on both success
        // and failure.
        loadingDialog.dismiss()

        when (result) {
            is CompletionResult.Empty -> {
                KeyboardUtils.hideKeyboard(etPassword)
                Analytics.dispatch(AnalyticsEvent.RESET_PASSWORD)
                // Passes the user data on under the same key that onCreate reads it from.
                findNavController().navigate(
                        R.id.nav_lock_screen,
                        bundleOf("UserSimpleData" to userData),
                        NavOptionsProvider.defaultNavOptions()
                )
            }
            is CompletionResult.Failure -> {
                Analytics.dispatch(
                        AnalyticsEvent.RESET_PASSWORD_FAIL,
                        itemId = result.error.errorCode.toString()
                )
                // When resolveMessage gives null, showError falls back to the generic
                // unknown-error string.
                showError(result.error.resolveMessage(requireContext()))
            }
        }
    }

    override fun onLeftButtonClick() {
        findNavController().navigateUp()
    }

    /**
     * The right action-bar button has no effect on this screen.
     */
    override fun onRightButtonClick() {}

    private fun updateNextButton() {
        // Any non-empty text enables Next; the full password rules are checked only on click.
        btnNext.isEnabled = !etPassword.isEmpty()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed.
        observeViewModel()
    }

    override fun onClick(v: View?) {
        // A null view maps to id 0, which matches no branch, so the click is ignored.
        when (v?.id ?: 0) {
            R.id.btn_next -> {
                validateAndReset(etPassword.text.toString())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            @Suppress("DEPRECATION")
            args.getParcelable<UserSimpleData>("UserSimpleData")?.let {
                userData = it
            }
            verifiedOtpToken = args.getString("VerifiedOtpToken", "SPORTY_REGISTER")
            resetPasswordSource = args.getString("ResetPasswordSource", "NONE")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etPassword = view.findViewById<PasswordEditText>(R.id.et_password)
        etPassword.setHint(R.string.account_enter_new_password)
        // Each edit recomputes the Next button state and clears any error left by validation or a
        // failed request.
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateNextButton()
                this@ResetPasswordFragment.etPassword.error = null
            }
        })
        this.etPassword = etPassword

        view.findViewById<ActionBar>(R.id.action_bar).buttonClickListener = this

        val btnNext = view.findViewById<TextView>(R.id.btn_next)
        btnNext.setOnClickListener(this)
        this.btnNext = btnNext
        // Sets the initial state, so Next starts disabled while the field is empty.
        updateNextButton()
    }

    private fun submitReset(password: String) {
        // The dialog stays up until resetResult emits and handleResetResult dismisses it.
        loadingDialog.show()
        viewModel.resetPassword(ResetPasswordData(verifiedOtpToken, password))
    }

    private fun showError(message: String?) {
        if (message != null) {
            etPassword.error = message
        } else {
            etPassword.error = getString(R.string.error_unknown)
        }
    }

    /**
     * Nothing is sent unless PasswordValidator accepts the password.
     */
    private fun validateAndReset(password: String) {
        val isValid = PasswordValidator.validateAndShowError(
                password,
                etPassword
        )
        if (isValid) {
            submitReset(password)
        }
    }
}
