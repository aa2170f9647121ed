/*
 * Login screen variant that signs in to a linked account. It reads a user parcel from its
 * arguments, pre-fills the username and decides whether it can be edited. When validation passes,
 * it sends phone data plus the typed credentials to a view model shared across the login
 * navigation graph. The observer hides the loading dialog, then either reports the error or stores
 * the access token and navigates onward with the same user data. Lifecycle order matters: onCreate
 * reads the argument, onViewCreated fills the field, and onActivityCreated registers the observer.
 */
package com.dorrimex.android.ui.login.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import account.model.SportyBetAccount
import account.model.TokenResult
import analytics3.Analytics
import analytics3.AnalyticsEvent
import com.dorrimex.android.R
import com.dorrimex.android.data.model.UserSimpleData
import navigation.NavAnimations as LoginNavOptions
import ui.login.BaseLoginFragment
import session.UserSession
import app.spray.viewmodel.SyncAccountViewModel

class SyncSportyBetFragment : BaseLoginFragment() {

    /**
     * Scoped to nav_login_graph, so the view model and its result outlive this fragment while the
     * graph stays on the back stack.
     */
    private val viewModel: SyncAccountViewModel by navGraphViewModels(R.id.nav_login_graph)

    /**
     * Assigned only in onCreate when the arguments hold a parcel under "UserSimpleData"; otherwise
     * it stays uninitialized, which onValidationPassed and onViewCreated check for.
     */
    private lateinit var userData: UserSimpleData

    override val userSimpleData get() = userData

    override val actionBarTitleRes: Int get() {
        return 2131952554
    }

    override val descriptionRes: Int get() {
        // A null nickname and an empty nickname choose the same description.
        return if (userData.nickname.isNullOrEmpty()) {
            2131953240
        } else {
            2131953239
        }
    }

    override val usernameHintRes: Int get() {
        return 2131952564
    }

    override fun shouldShowForgetPassword(): Boolean {
        return true
    }

    override val passwordHintRes: Int get() {
        return 2131953241
    }

    override val createAccountButtonTextRes: Int get() {
        return 2131952555
    }

    override fun shouldShowOverAgeCheckbox(): Boolean {
        return false
    }

    override fun setupExtraViews(rootView: View) {
        // The span offsets assume the second string ends the first and is followed by one more
        // character; for lengths 40 and 10, the span covers indices 29 up to 39, end exclusive.
        val termsStr = getString(2131953237)
        // The trailing terms text (minus the last character) opens the terms of service
        val span = SpannableString(termsStr).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(textView: View) {
                    openTermsOfService()
                }
            }, this.length - getString(2131953245).length - 1, this.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(BackgroundColorSpan(Color.WHITE), this.length - getString(2131953245).length - 1, this.length - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        rootView.findViewById<TextView>(R.id.btnPolicy).apply {
            setText(span)
            // Without LinkMovementMethod, taps would not reach the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun shouldShowPrivacyText(): Boolean {
        return true
    }

    override fun onValidationPassed() {
        // With no user data there is no phone or country to send, so it returns before the loading
        // dialog appears.
        if (this::userData.isInitialized.not()) return

        loadingDialog.show()

        val params = with(userData) {
            // Phone and country fields come from the navigation argument, while the username and
            // password come from what the user typed.
            SportyBetAccount(phoneCountryCode, phone, countryCode!!, etUserName.text.toString(), etPassword.text.toString())
        }

        viewModel.syncSportyBetAccount(params)
    }

    private fun observeResult() {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // registered again for each new view.
        viewModel.syncResult.observe(viewLifecycleOwner) {
            // Dismissed before branching, so the dialog closes on both failure and success.
            loadingDialog.dismiss()
            when (it) {
                is TokenResult.Failure -> {
                    handleError(it.error)
                    // The numeric error code is reported as a string item id.
                    Analytics.dispatch(AnalyticsEvent.SYNC_SPORTY_FAIL, itemId = it.error.errorCode.toString())
                }
                is TokenResult.Success -> {
                    try {
                        Analytics.dispatch(AnalyticsEvent.SYNC_SPORTY_BET)
                        // The token is stored before navigating, so later screens can read it from
                        // the session.
                        UserSession.saveAccessToken(it.accessToken)
                        findNavController().navigate(
                            R.id.action_authorize_sporty_account_popup,
                            bundleOf("UserSimpleData" to userData),
                            LoginNavOptions.defaultNavOptions()
                        )
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or key leaves userData uninitialized.
        arguments?.getParcelable<UserSimpleData>("UserSimpleData")?.let {
            userData = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this::userData.isInitialized) {
            etUserName.setText(userData.nickname)
            // The username field stays editable only when no nickname exists; a nickname that is
            // present is locked.
            etUserName.isEnabled = TextUtils.isEmpty(userData.nickname)
        }
    }
}
