/*
 * Runs a two-step password change inside a single form. In the Init step the user types the
 * current password, and the confirm button sends it to confirmPassword2. A successful response
 * stores a token, moves step to Confirm, and reuses the same field for the new password while
 * revealing the confirmation field. In the Confirm step the new password is validated and compared
 * with the confirmation, then sent to changePassword2 together with the stored token. On success a
 * dialog appears whose button notifies the host through SuccessListener. The loading dialog is
 * shown before each request and dismissed in each result handler.
 */
package profile.account

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.common.PasswordValidator
import app.network.model.Result
import app.settings.PrivacySettingsViewModel
import app.sheets.BaseFragment
import app.usersettings.ConfirmPasswordResult as TokenResponse
import com.dorrimex.android.common.widget.PasswordEditText
import com.dorrimex.android.profile.R
import common.ui.SimpleImageDialog
import app.ui.ext.hide
import app.ui.ext.show

class ChangePasswordFragment : BaseFragment(R.layout.pf_fragment_change_password) {

    /**
     * The host activity implements this interface; onAttach stores it only when the context
     * implements it.
     */
    interface SuccessListener {
        fun onSuccess()
    }

    private lateinit var viewModel: PrivacySettingsViewModel

    private lateinit var currentPassword: PasswordEditText
    private lateinit var confirmPassword: PasswordEditText
    private lateinit var confirmButton: TextView

    private var listener: SuccessListener? = null

    enum class Step(val code: Int) {
        Init(0),
        Confirm(1)
    }

    /**
     * Stores the step as its Int code. It starts at Init, and only onCurrentPasswordResult changes
     * it, to Confirm. Nothing sets it back.
     */
    var step = Step.Init.code
        private set
    /**
     * Filled in when the current password is verified. It stays "" if the success result carries
     * no token.
     */
    private var token = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SuccessListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a click on the success dialog after detach does not call into the host
        // it was detached from.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentPassword = view.findViewById(R.id.ed_password)
        confirmPassword = view.findViewById(R.id.ed_password_confirm)
        confirmButton = view.findViewById(R.id.tv_confirm)
        // These hints belong to the Init step; onCurrentPasswordResult changes the first field's
        // hint once the step advances.
        currentPassword.setHint(R.string.pf_current_password)
        confirmPassword.setHint(R.string.pf_confirm_new_password)
        setupViewModel()

        confirmButton.setOnClickListener(::onConfirmClick)
        // Sets the button's starting state, disabled while the current-password field is empty.
        updateCurrentPasswordButton()

        currentPassword.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing clears any server error. The enable rule depends on the step: Init needs
                // only this field, while Confirm needs both fields.
                currentPassword.setError(null)
                if (step == Step.Init.code) {
                    updateCurrentPasswordButton()
                } else if (step == Step.Confirm.code) {
                    updateConfirmButton()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        confirmPassword.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                confirmPassword.setError(null)
                // The confirmation field affects the button only in the Confirm step, which is
                // when it is made visible.
                if (step == Step.Confirm.code) {
                    updateConfirmButton()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun clearErrors() {
        currentPassword.setError(null)
        confirmPassword.setError(null)
    }

    private fun setupViewModel() {
        // The ViewModel is scoped to this fragment, and its results are observed only while the
        // view exists.
        viewModel = ViewModelProvider(this).get(PrivacySettingsViewModel::class.java)
        viewModel.confirmPasswordResult.observe(viewLifecycleOwner) {
            onCurrentPasswordResult(it)
        }
        viewModel.changePasswordResult.observe(viewLifecycleOwner) {
            onConfirmPasswordResult(it)
        }
    }

    private fun onCurrentPasswordResult(result: Result<TokenResponse>) {
        // Dismissed before branching, so the loading dialog closes on both failure and success.
        loadingDialog.dismiss()
        if (result is Result.Failure<*>) {
            currentPassword.setError(result.error.message)
        } else if (result is Result.Success<TokenResponse>) {
            // The current-password field is cleared and given a new hint so it can be reused for
            // the new password; the button text changes and the confirmation field appears.
            token = result.data?.token.orEmpty()
            step = Step.Confirm.code
            currentPassword.clearText()
            currentPassword.setHint(R.string.pf_new_password)
            confirmButton.setText(R.string.pf_change_password)
            confirmPassword.setVisibility(View.VISIBLE)
        }
    }

    private fun onConfirmPasswordResult(result: Result<*>) {
        loadingDialog.dismiss()
        if (result is Result.Failure<*>) {
            // Server errors from the change request appear under the confirmation field, not the
            // new-password field.
            confirmPassword.setError(result.error.message)
        } else if (result is Result.Success<*>) {
            showSuccessDialog()
        }
    }

    private fun onConfirmClick(view: View) {
        clearErrors()
        // In Init the field holds the current password for verification. In Confirm the same field
        // holds the new password.
        if (step == Step.Init.code) {
            loadingDialog.show()
            viewModel.confirmPassword2(currentPassword.text.toString())
        } else if (step == Step.Confirm.code) {
            validateConfirmation(currentPassword.text.toString())
        }
    }

    private fun validateConfirmation(password: String) {
        // The validator shows its own error on the field when it rejects the password, so this
        // method only needs to stop. If both checks pass, the request is sent.
        if (!PasswordValidator.validateAndShowError(password, currentPassword)) {
            return
        }
        // Compares the raw field texts. For example, "abc123" against "abc124" shows the no-match
        // error and sends no request.
        if (!TextUtils.equals(currentPassword.text, confirmPassword.text)) {
            confirmPassword.setError(getString(R.string.pf_password_no_match))
            return
        }
        submitPassword(password)
    }

    private fun submitPassword(password: String) {
        loadingDialog.show()
        // Sends the token from the verification step together with the new password.
        viewModel.changePassword2(token, password)
    }

    private fun updateConfirmButton() {
        // The button is enabled only when both fields are non-empty; if either is empty it stays
        // disabled.
        confirmButton.setEnabled(!(currentPassword.isEmpty() || confirmPassword.isEmpty()))
    }

    private fun updateCurrentPasswordButton() {
        confirmButton.setEnabled(!(currentPassword.isEmpty()))
    }

    private fun showSuccessDialog() {
        // The dialog cannot be cancelled. Its button notifies the host through the listener, and
        // onSkip does nothing.
        val dialog = SimpleImageDialog.Builder()
            .withTitle(R.string.pf_change_successfully)
            .withButton(R.string.scw_ok)
            .withImage(R.drawable.scw_icon_success_120_x_120)
            .withDescription(R.string.pf_password_will_updated_on_sporty_bet)
            .withCancelable(false)
            .withListener(object : SimpleImageDialog.ButtonListener {
                override fun onClick() {
                    listener?.onSuccess()
                }

                override fun onSkip() {
                }
            })
            .build()
        dialog.show(childFragmentManager, "ChangeSuccessDialog")
    }
}
