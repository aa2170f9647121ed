/*
 * Registration form built on BaseLoginFragment. Its overrides supply the title, hint and button
 * texts and choose which base views appear: forgot-password and privacy text are hidden, and the
 * over-18 checkbox is shown. onCreate reads the user data and an OTP token from the arguments.
 * When the base class calls onValidationPassed, the nickname, password, checkbox state and token
 * go to the RegisterViewModel shared over the login navigation graph. handleRegisterResult handles
 * the registerResult answer: a failure goes to the base handleError and analytics, and a success
 * saves the token and navigates home.
 */
package com.dorrimex.android.ui.login.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.navGraphViewModels
import analytics3.Analytics
import analytics3.AnalyticsEvent
import com.dorrimex.android.R
import com.dorrimex.android.data.model.UserSimpleData
import logging.Logger2
import ui.login.BaseLoginFragment
import account.model.LoginResult
import account.model.RegisterAccountData
import home.action.HomeAction as GraphRouter
import session.UserSession
import app.spray.viewmodel.RegisterViewModel

class RegisterSportyFragment : BaseLoginFragment() {
    // <editor-fold desc="成员变量">
    private val viewModel: RegisterViewModel by navGraphViewModels(R.id.nav_login_graph)

    private lateinit var userData: UserSimpleData
    /**
     * Assigned only when arguments exist. If the "VerifiedOtpToken" key is absent, it falls back
     * to the default given to getString.
     */
    private lateinit var verifiedOtpToken: String
    // </editor-fold>

    // <editor-fold desc="子类实现方法">
    override val actionBarTitleRes: Int
        get() = R.string.register_slogan

    override val descriptionRes: Int
        get() = R.string.register_fill_sporty_content

    override val usernameHintRes: Int
        get() = R.string.login_nickname_hint

    override val passwordHintRes: Int
        get() = R.string.login_password_hint_text

    override fun shouldShowForgetPassword(): Boolean {
        return false
    }

    override fun shouldShowPrivacyText(): Boolean {
        return false
    }

    // 要显示的 over 18 复选框
    override fun shouldShowOverAgeCheckbox(): Boolean {
        return true
    }

    override val createAccountButtonTextRes: Int
        get() = R.string.register_title

    /**
     * Exposes userData to the base class, so userData must be assigned before the base class reads
     * it.
     */
    override val userSimpleData: UserSimpleData
        get() = userData

    override fun setupExtraViews(rootView: View) {
        val textView = rootView.findViewById<TextView>(R.id.privacy_hint_text_sporty)

        val spannableString = SpannableString(getString(R.string.register_privacy_hint))

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                openTermsOfService()
            }
        }
        val serviceTerms = getString(R.string.terms_of_service)
        // The span assumes the hint ends with the terms text followed by exactly one character.
        // For example, with a hint of length 40 and terms of length 16, the span runs from 23 (40
        // - 16 - 1) to 39 (23 + 16).
        val startIndex = spannableString.length - serviceTerms.length - 1
        val endIndex = startIndex + serviceTerms.length

        // The INCLUSIVE and EXCLUSIVE flags only matter for text inserted at the span edges, and
        // this text is never edited.
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // 设置背景色
        val backgroundColorSpan = BackgroundColorSpan(Color.WHITE)
        spannableString.setSpan(backgroundColorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        textView.text = spannableString
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onValidationPassed() {
        // Without user data the method stops before the dialog is shown, so nothing is sent.
        if (!this::userData.isInitialized) {
            return
        }

        loadingDialog.show()

        // verifiedOtpToken is only assigned when arguments were present in onCreate.
        val otpToken = verifiedOtpToken
        val nickname = etUserName.text.toString()
        val password = etPassword.text.toString()
        // The over-18 state comes from the checkbox that the base class owns.
        val isOverAge = overAgeCheckBox.isChecked // 使用基类提供的 view 实例变量

        viewModel.register(RegisterAccountData(otpToken, nickname, password, isOverAge))
    }
    // </editor-fold>

    // <editor-fold desc="生命周期">

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            getParcelable<UserSimpleData>("UserSimpleData")?.let {
                userData = it
            }
            verifiedOtpToken = getString("VerifiedOtpToken", "SPORTY_REGISTER")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The nickname is prefilled and can only be edited when it is null or empty, because
        // TextUtils.isEmpty treats both as empty.
        if (this::userData.isInitialized) {
            etUserName.setText(userData.nickname)
            etUserName.isEnabled = TextUtils.isEmpty(userData.nickname)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observes here, after the view exists, so viewLifecycleOwner is available.
        observeRegisterResult()
    }

    // </editor-fold>

    // <editor-fold desc="观察对象">
    private fun observeRegisterResult() {
        viewModel.registerResult.observe(
            viewLifecycleOwner,
            Observer { result: LoginResult ->
                handleRegisterResult(result)
            }
        )
    }

    private fun handleRegisterResult(result: LoginResult) {
        loadingDialog.dismiss()

        if (result is LoginResult.Failure) {
            // Shows the error through the base class, then reports the numeric code as the item
            // id.
            handleError(result.error)
            Analytics.dispatch(AnalyticsEvent.SIGN_UP_FAIL, itemId = result.error.errorCode.toString())
        } else if (result is LoginResult.Success) {
            // 保存登录信息
            try {
                // The token is saved before navigating home.
                UserSession.saveAccessToken(result.accessToken)

                // GraphRouter is the import alias for HomeAction, and navigator comes from the
                // base class.
                navigator.navigate(GraphRouter.Home)
                Analytics.dispatch(AnalyticsEvent.SIGN_UP)

                // 注册成功
                Analytics.dispatch(AnalyticsEvent.REGISTRATION_COMPLETE)

            } catch (e: Exception) {
                // The loading dialog was already dismissed at the top of this method, so after an
                // exception the screen stays on the form.
                Logger2.withTag("sporty.com.common").log(e, "Failed to save access token")
            }
        }
    }
    // </editor-fold>
}
