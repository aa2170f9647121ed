/*
 * Lets the user sign in right after the reset by sending the phone details and the typed password
 * through a LoginViewModel scoped to the reset graph. Outcomes are reported through an
 * activity-scoped SharedSprayViewModel. A successful login saves the access token and posts Home.
 * A failure puts an error on the password field. Skip, a tap on the logo and system back all post
 * Dismiss instead, and forgot-password opens the OTP screen. Arguments are read in onCreate, views
 * are wired in onViewCreated, and the login observer is registered after that.
 */
package com.dorrimex.android.ui.account

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.spray.viewmodel.LoginViewModel
import app.spray.viewmodel.SharedSprayViewModel
import com.dorrimex.android.R
import com.dorrimex.android.common.widget.PasswordEditText
import com.dorrimex.android.data.model.UserSimpleData
import navigation.NavAnimations as NavOptionsProvider
import logging.Logger2 as Logger
import analytics3.Analytics
import analytics3.AnalyticsEvent
import session.UserSession
import app.sheets.BaseFragment
import account.model.AccessTokenResult
import account.model.LoginAccountData
import home.action.HomeAction as NavTarget
import app.ui.ext.show

class ResetPasswordSuccessFragment : BaseFragment(R.layout.account_fragment_reset_password_success),
    View.OnClickListener {

    /**
     * Read in onCreate; submitNewPassword needs its phoneCountryCode, countryCode and phone to be
     * non-null.
     */
    lateinit var userData: UserSimpleData

    private lateinit var etPassword: PasswordEditText
    private lateinit var btnNext: TextView

    // Shared with the other screens of the reset password navigation graph
    private val viewModel: LoginViewModel by navGraphViewModels(R.id.nav_reset_password)
    /**
     * Activity-scoped, so the Home and Dismiss targets posted here reach observers outside this
     * fragment.
     */
    private val navViewModel: SharedSprayViewModel by activityViewModels()

    private fun observeViewModel() {
        viewModel.loginResult.observe(viewLifecycleOwner) { result ->
            handleResetResult(result)
        }
    }

    private fun handleResetResult(result: AccessTokenResult) {
        // Closes the dialog opened by submitNewPassword before either branch runs.
        loadingDialog.dismiss()

        when (result) {
            is AccessTokenResult.Failure -> {
                // TextUtils.isEmpty is true for null as well as "", so a missing errorName also
                // falls back to the generic message.
                val errorMessage = if (TextUtils.isEmpty(result.error.errorName)) {
                    getString(R.string.error_unknown)
                } else {
                    result.error.errorName
                }
                Analytics.dispatch(
                        AnalyticsEvent.LOGIN_FAIL,
                        itemId = result.error.errorCode.toString()
                )
                // Stays on the field until the next edit clears it through the text watcher.
                etPassword.error = errorMessage
            }
            is AccessTokenResult.Success -> {
                try {
                    // The token is saved before Home is posted. If saving throws, the exception is
                    // logged, Home is never posted and the user stays on this screen.
                    UserSession.saveAccessToken(result.accessToken)

                    navViewModel.setSprayData(NavTarget.Home)
                } catch (e: Exception) {
                    Logger.withTag("sporty.com.common").log(e, "Failed to save access token")
                }
            }
        }
    }

    private fun updateNextButton() {
        btnNext.isEnabled = !etPassword.isEmpty()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
    }

    override fun onClick(v: View?) {
        when (v?.id ?: 0) {
            R.id.btn_next -> {
                submitNewPassword(etPassword.text.toString())
            }
            // A listener is attached to this button, but its click does nothing.
            R.id.action_bar_left_button -> {}
            // Both leave the flow by posting Dismiss instead of navigating within the graph.
            R.id.btn_skip, R.id.iamge_logo -> {
                navViewModel.setSprayData(NavTarget.Dismiss)
            }
            R.id.tv_forget_password -> {
                Analytics.dispatch(AnalyticsEvent.LOGIN_FORGET_PASSWORD)
                // Starts the OTP step with an empty argument bundle.
                findNavController().navigate(R.id.nav_otp, Bundle(), NavOptionsProvider.defaultNavOptions())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            @Suppress("DEPRECATION")
            args.getParcelable<UserSimpleData>("UserSimpleData")?.let { userData = it }
        }
        // Because the fragment is the lifecycle owner, back presses are intercepted only while it
        // is at least started. They post Dismiss instead of popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navViewModel.setSprayData(NavTarget.Dismiss)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etPassword = view.findViewById<PasswordEditText>(R.id.et_password)
        etPassword.setHint(R.string.account_enter_new_password)
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateNextButton()
                // Clears an error left by a failed login as soon as the user edits the password.
                this@ResetPasswordSuccessFragment.etPassword.error = null
            }
        })
        this.etPassword = etPassword
        view.findViewById<View>(R.id.btn_skip).setOnClickListener(this)
        view.findViewById<View>(R.id.action_bar_left_button).setOnClickListener(this)
        view.findViewById<AppCompatImageView>(R.id.iamge_logo).setOnClickListener(this)
        btnNext = view.findViewById(R.id.btn_next)
        btnNext.setOnClickListener(this)

        val tvForgetPassword = view.findViewById<TextView>(R.id.tv_forget_password)
        tvForgetPassword.setOnClickListener(this)

        // Sets the initial state, so Next starts disabled while the field is empty.
        updateNextButton()
    }

    private fun submitNewPassword(password: String) {
        loadingDialog.show()
        // Each `!!` throws NullPointerException if that field of userData is null. This happens
        // after the loading dialog is already shown.
        val phoneCode = userData.phoneCountryCode!!
        val phoneCountryCode = userData.countryCode!!
        val phoneNumber = userData.phone!!
        val newPassword = etPassword.text.toString()
        // Arguments go in the order phone code, number, country code, password.
        viewModel.login(LoginAccountData(phoneCode, phoneNumber, phoneCountryCode, newPassword))
    }
}
