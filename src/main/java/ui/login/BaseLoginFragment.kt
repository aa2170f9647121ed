/*
 * Inflates fragment_base_login, fills its texts from the subclass's resource ids and shows or
 * hides the optional views. The close button hands HomeAction.Dismiss to the activity-scoped
 * SharedSprayViewModel, and the create-account button checks the form before calling
 * onValidationPassed. Subclasses add their own views in setupExtraViews, which runs last, and use
 * handleError and openTermsOfService.
 */
package ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.network.ErrorResponse
import app.sheets.BaseFragment
import app.spray.viewmodel.SharedSprayViewModel
import com.dorrimex.android.R
import com.dorrimex.android.common.activity.WebViewActivity
import com.dorrimex.android.common.widget.PasswordEditText
import com.dorrimex.android.data.model.UserSimpleData
import home.action.HomeAction

/**
 * The name-and-password form that registration and linking a betting account share: each screen
 * gives its texts and which optional parts show, and acts once both fields are filled in (and the
 * age box ticked, where it shows).
 */
abstract class BaseLoginFragment : BaseFragment() {

    /**
     * String resource ids read once in onViewCreated; each must name an existing string, or
     * setText and setHint throw.
     */
    protected abstract val actionBarTitleRes: Int
    protected abstract val descriptionRes: Int
    protected abstract val usernameHintRes: Int
    protected abstract val passwordHintRes: Int
    protected abstract val createAccountButtonTextRes: Int
    protected abstract val userSimpleData: UserSimpleData

    /**
     * Each is asked only once, in onViewCreated, to set the matching view's visibility.
     */
    protected abstract fun shouldShowForgetPassword(): Boolean
    protected abstract fun shouldShowPrivacyText(): Boolean
    protected abstract fun shouldShowOverAgeCheckbox(): Boolean
    protected abstract fun setupExtraViews(rootView: View)
    protected abstract fun onValidationPassed()

    /**
     * Assigned in onViewCreated; as lateinit, they throw if read before then.
     */
    protected lateinit var etUserName: EditText
    protected lateinit var etPassword: PasswordEditText
    protected lateinit var overAgeCheckBox: CheckBox

    /**
     * Scoped to the host activity, so the same instance is shared with it and with its other
     * fragments.
     */
    private val navViewModel: SharedSprayViewModel by activityViewModels()

    /** Hands a destination to the activity that hosts the login flow. */
    protected val navigator = Navigator()

    inner class Navigator {
        fun navigate(destination: HomeAction) = navViewModel.setSprayData(destination)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_base_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_title).setText(actionBarTitleRes)
        view.findViewById<TextView>(R.id.tv_description).setText(descriptionRes)
        etUserName = view.findViewById<EditText>(R.id.et_user_name).apply { setHint(usernameHintRes) }
        etPassword = view.findViewById<PasswordEditText>(R.id.et_password).apply { setHint(passwordHintRes) }
        overAgeCheckBox = view.findViewById<CheckBox>(R.id.cb_over_age).apply { isVisible = shouldShowOverAgeCheckbox() }
        view.findViewById<View>(R.id.btn_forget_password).isVisible = shouldShowForgetPassword()
        view.findViewById<View>(R.id.btnPolicy).isVisible = shouldShowPrivacyText()
        view.findViewById<View>(R.id.btn_close).setOnClickListener { navigator.navigate(HomeAction.Dismiss) }
        view.findViewById<TextView>(R.id.btn_create_account).apply {
            setText(createAccountButtonTextRes)
            setOnClickListener {
                // The name needs at least one non-whitespace character, and the password must pass
                // PasswordEditText's own isInvalid check.
                val filled = etUserName.text.isNotBlank() && !etPassword.isInvalid()
                // A hidden age box counts as ticked. A failed check shows no message, so a visible
                // unticked box simply leaves the button doing nothing.
                if (filled && (!overAgeCheckBox.isVisible || overAgeCheckBox.isChecked)) onValidationPassed()
            }
        }
        // Runs after every shared field is assigned, so subclasses may use etUserName, etPassword
        // and overAgeCheckBox here.
        setupExtraViews(view)
    }

    /** Shows why the request failed, as the server words it. */
    protected fun handleError(error: ErrorResponse) {
        // requireContext throws if the fragment is detached, so this must run while it is
        // attached.
        showMessage(error.resolveMessage(requireContext()))
    }

    protected fun openTermsOfService() {
        // Opens the terms page in WebViewActivity, titled with the terms_of_service string.
        WebViewActivity.launch(requireContext(), getString(R.string.terms_of_service), TERMS_URL)
    }

    private companion object {
        const val TERMS_URL = "https://company.example/frame/policy/terms/"
    }
}
