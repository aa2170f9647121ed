/*
 * Collects a six-digit SMS code for the phone passed in as "UserSimpleData" and verifies it
 * through the PhoneVerificationViewModel. The fragment reads its arguments in onCreate and binds
 * views, the subtitle and the code input in onViewCreated. onActivityCreated subscribes to the
 * view model and starts the resend countdown. Submit and resend both show loadingDialog, and the
 * observers dismiss it when a result arrives. A verified code carries its token on to sign-up or
 * password reset, chosen by messageBizType.
 */
package com.dorrimex.android.ui.account

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import analytics3.Analytics
import analytics3.AnalyticsEvent
import app.sheets.BaseFragment
import com.dorrimex.android.R
import com.dorrimex.android.common.widget.ActionBar
import com.dorrimex.android.common.widget.SmsInputView
import com.dorrimex.android.data.model.UserSimpleData
import app.common.KeyboardUtils
import navigation.NavAnimations as NavigationOptions
import account.model.AcquireOtpResult
import account.model.ResetPasswordResult
import app.spray.viewmodel.PhoneVerificationViewModel
import app.ui.ext.hide
import app.ui.ext.show

class VerifyMobileNumberFragment :
    BaseFragment(2131493023), View.OnClickListener,
    ActionBar.ButtonClickListener {

    /**
     * Scoped to nav_login_graph, so this view model and its results are shared with other
     * destinations of that graph and outlive this fragment within it.
     */
    private val viewModel: PhoneVerificationViewModel by navGraphViewModels(R.id.nav_login_graph)

    private lateinit var btnNext: TextView
    private lateinit var btnRegenerate: TextView
    private lateinit var tvErrorMessage: TextView
    private lateinit var otpInputView: SmsInputView
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays null if the arguments lack "UserSimpleData". Then bindPhoneHint returns early, and
     * submitOtp and resendOtp make no view model call.
     */
    private var userData: UserSimpleData? = null
    private lateinit var resetPasswordSource: String
    /**
     * Sent with every OTP request. It also picks which screen and analytics event follow a verify
     * result, and only "SPORTY_REGISTER" and "SPORTY_RESET_PASSWORD" are acted on there.
     */
    private lateinit var messageBizType: String

    /** Expected OTP code length. */
    private val codeLength = 6

    /**
     * Gates both the Next button and auto-submit, so a partial code is never sent from either
     * path.
     */
    private fun isOtpComplete() = otpInputView.currentNumber.length == codeLength

    private fun updateNextButtonState() {
        btnNext.isEnabled = isOtpComplete()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnNext = view.findViewById(R.id.btn_next)
        btnNext.setOnClickListener(this)
        btnRegenerate = view.findViewById(R.id.btn_regenerate)
        btnRegenerate.setOnClickListener(this)
        tvErrorMessage = view.findViewById(R.id.tv_error_message)
        val actionBar = view.findViewById<ActionBar>(R.id.action_bar)
        actionBar.buttonClickListener = this

        bindPhoneHint(view)
        setupOtpInput(view)
        // Must run after setupOtpInput, because it reads otpInputView. With an empty input the
        // button starts disabled.
        updateNextButtonState()
    }

    private fun bindPhoneHint(view: View) {
        val user = userData ?: return
        val subtitleView = view.findViewById<TextView>(R.id.tv_verification_code_to)
        val countryCode = "+${user.phoneCountryCode}"
        val text = getString(2131953273, countryCode, user.phone)

        val spannableString = SpannableStringBuilder(text)
        // The phone number starts at a fixed offset in the subtitle text; the clickable part follows it
        val countryCodeStart = 34
        // The bold span covers the country code and the phone plus two extra characters, one being
        // the "+" added above. For example, code "234" and a 10-digit phone give 34 + 3 + 2 + 10 =
        // 49.
        val countryCodeEnd = countryCodeStart + user.phoneCountryCode!!.length + 2 + user.phone!!.length
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            countryCodeStart,
            countryCodeEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Everything from the end of the phone span to the end of the text becomes a bold link
        // that navigates back, so the user can change the number.
        val changeTextStart = countryCodeEnd

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                navigateUp()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, changeTextStart, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            changeTextStart,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        subtitleView.text = spannableString
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the pressed background.
        subtitleView.movementMethod = LinkMovementMethod.getInstance()
        subtitleView.setHighlightColor(Color.TRANSPARENT)
    }

    private fun setupOtpInput(view: View) {
        otpInputView = view.findViewById(R.id.otp_input)
        // Uses the same non-error box colour as hideError. invalidate forces the view to redraw
        // with it.
        otpInputView.setBoxFillColor(
            ContextCompat.getColor(
                view.context,
                2131100376
            )
        )
        otpInputView.invalidate()
        otpInputView.setInputListener(object : SmsInputView.InputListener {
            override fun onInputChanged(code: CharSequence) {
                updateNextButtonState()
            }

            override fun onInputTextChanged(code: CharSequence) {
                // Deleting below the full length clears a previous error. For example, after a
                // rejected code, the first backspace resets the message and the box colour.
                if (code.length < codeLength) showError(null)
                updateNextButtonState()
            }

            override fun onInputFinished() {
                // Auto-submits only when the full six digits are present.
                if (isOtpComplete()) submitOtp()
            }
        })
    }

    private fun submitOtp() {
        // Dismissed by the observers in observeViewModel once a verify result arrives.
        loadingDialog.show()
        userData?.let {
            viewModel.verifyOtp(
                it.phoneCountryCode!!,
                it.phone!!,
                it.countryCode!!,
                otpInputView.currentNumber.toString(),
                messageBizType
            )
        }
    }

    private fun setRegenerateEnabled(enabled: Boolean) {
        btnRegenerate.isEnabled = enabled
    }

    private fun startCountdown() {
        // Cancels any running timer so that a restart after a resend doesn't leave two timers
        // writing the button text.
        countDownTimer?.cancel()
        setRegenerateEnabled(false)
        // Runs for 60 s, ticking every 500 ms. Integer division shows whole seconds, so 59600 ms
        // left displays 59.
        countDownTimer = object : CountDownTimer(60_000L, 500L) {
            override fun onTick(millisUntilFinished: Long) {
                btnRegenerate.text =
                    getString(2131952915, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                // When time runs out, the label switches to the resend text and the button becomes
                // clickable again.
                btnRegenerate.setText(2131952914)
                setRegenerateEnabled(true)
            }
        }.start()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // viewLifecycleOwner already exists at this point because the view was created first.
        observeViewModel()
        startCountdown()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> submitOtp()
            R.id.btn_regenerate -> resendOtp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            val data = bundle.getParcelable<UserSimpleData>("UserSimpleData")
            if (data != null) userData = data
            messageBizType = bundle.getString("MessageBizType", "SPORTY_REGISTER")
            resetPasswordSource = bundle.getString("ResetPasswordSource", "NONE")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer so that its callbacks no longer write to this view's buttons once the
        // view is destroyed.
        countDownTimer?.cancel()
    }

    override fun onLeftButtonClick() {
        navigateUp()
    }

    override fun onPause() {
        super.onPause()

        // Hide Keyboard
        KeyboardUtils.hideKeyboard(otpInputView)
    }

    /**
     * Intentionally no action for the right action bar button.
     */
    override fun onRightButtonClick() {
    }

    private fun resendOtp() {
        loadingDialog.show()
        // Clears any earlier error before requesting a new code.
        showError(null)
        userData?.let {
            viewModel.acquireOtp(
                it.phoneCountryCode!!,
                it.phone!!,
                it.countryCode!!,
                messageBizType
            )
        }
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun observeViewModel() {
        // Observers are bound to the view lifecycle, so they are removed together with the view.
        viewModel.otpResult.observe(viewLifecycleOwner) { result ->
            loadingDialog.dismiss()
            when (result) {
                is AcquireOtpResult.Success -> {
                    // A successful resend restarts the 60 s countdown and disables the resend
                    // button again.
                    startCountdown()
                }

                is AcquireOtpResult.Failure -> {
                    // Shows the failure text and turns the input boxes to the error colour.
                    showError(result.error.resolveMessage(requireContext()))
                }
            }
        }

        viewModel.verifyResult.observe(viewLifecycleOwner) { result ->
            loadingDialog.dismiss()
            when (result) {
                is ResetPasswordResult.Success -> {
                    // The same arguments go to either destination: the source, the verified token
                    // and the user data.
                    val args = bundleOf(
                        "ResetPasswordSource" to resetPasswordSource,
                        "VerifiedOtpToken" to result.token,
                        "UserSimpleData" to userData
                    )
                    // Any other messageBizType navigates nowhere after success; only the loading
                    // dialog is dismissed.
                    if (messageBizType == "SPORTY_REGISTER") {
                        Analytics.dispatch(AnalyticsEvent.SIGN_UP_OTP_PASS)
                        findNavController().navigate(
                            R.id.action_verifyMobileNumberFragment_to_signUpFragment,
                            args,
                            NavigationOptions.defaultNavOptions()
                        )
                    } else if (messageBizType == "SPORTY_RESET_PASSWORD") {
                        Analytics.dispatch(AnalyticsEvent.RESET_PASSWORD_OTP_PASS)
                        findNavController().navigate(
                            R.id.action_verifyMobileNumberFragment_to_resetPasswordFragment,
                            args,
                            NavigationOptions.defaultNavOptions()
                        )
                    }
                }

                is ResetPasswordResult.Failure -> {
                    if (messageBizType == "SPORTY_REGISTER") {
                        Analytics.dispatch(AnalyticsEvent.SIGN_UP_OTP_FAIL)
                    } else if (messageBizType == "SPORTY_RESET_PASSWORD") {
                        Analytics.dispatch(AnalyticsEvent.RESET_PASSWORD_OTP_FAIL)
                    }
                    // The error's name is shown as the message.
                    showError(result.error.errorName)
                }
            }
        }
    }

    /**
     * A null message clears the error state instead of showing one.
     */
    private fun showError(message: String?) {
        if (message != null) {
            showErrorMessage(message)
        } else {
            hideError()
        }
    }

    private fun showErrorMessage(message: String) {
        tvErrorMessage.text = message
        tvErrorMessage.visibility = View.VISIBLE
        // The error colour marks the boxes until hideError restores the normal colour.
        otpInputView.setBoxFillColor(
            ContextCompat.getColor(
                requireContext(),
                2131100383
            )
        )
        otpInputView.invalidate()
    }

    private fun hideError() {
        // INVISIBLE keeps the message's layout space, so the input does not shift when errors
        // toggle.
        tvErrorMessage.visibility = View.INVISIBLE
        otpInputView.setBoxFillColor(
            ContextCompat.getColor(
                requireContext(),
                2131100376
            )
        )
        otpInputView.invalidate()
    }
}
