/*
 * Password step of the login flow: the user data chosen earlier arrives in the fragment arguments,
 * the user types a password, and submitLogin sends it with the stored phone data to the
 * LoginViewModel shared across the login navigation graph. The answer comes back through
 * loginResult, which is observed with viewLifecycleOwner and handled in handleLoginResult. A
 * failure puts an error on the password field. A success saves the access token, opens
 * HomeActivity and finishes the current activity. submitLogin shows the loading dialog, and only
 * handleLoginResult dismisses it.
 */
package com.dorrimex.android.ui.login.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import analytics3.Analytics
import analytics3.AnalyticsEvent
import app.sheets.BaseViewBindingFragment
import com.dorrimex.android.R
import com.dorrimex.android.common.util.KeyboardVisibilityEvent
import com.dorrimex.android.common.widget.PasswordEditText
import com.dorrimex.android.data.model.UserSimpleData
import com.dorrimex.android.databinding.FragmentCheckPasswordBinding
import com.dorrimex.android.ui.home.HomeActivity
import app.common.KeyboardUtils
import app.common.StateListener
import app.ui.ext.clearFocusAndHideKeyboard
import account.model.AccessTokenResult
import account.model.LoginAccountData
import navigation.NavAnimations
import session.UserSession
import app.spray.viewmodel.LoginViewModel
import app.ui.ext.hide
import app.ui.ext.show

/**
 * 密码登陆页
 * 输入密码
 * */
class CheckPasswordFragment : BaseViewBindingFragment<FragmentCheckPasswordBinding>(FragmentCheckPasswordBinding::inflate), View.OnClickListener {

    // 参数是 navGraph 的 id，ViewModel 在整个登录导航图内共享
    private val viewModel: LoginViewModel by navGraphViewModels(R.id.nav_login_graph)

    /**
     * These views are assigned in onViewCreated, so the listeners and helpers that read them may
     * only run after the view exists.
     */
    private lateinit var etPassword: PasswordEditText
    private lateinit var btnLogin: TextView
    private lateinit var btnForgotPassword: TextView

    /**
     * Assigned only when the arguments carry a "UserSimpleData" parcelable. The login and
     * forgot-password paths read it, so it must be set before either can run.
     */
    private lateinit var userData: UserSimpleData

    override fun onClick(view: View?) {
        when (view?.id) {
            // Close finishes the whole host activity instead of popping the navigation stack.
            R.id.btn_close -> {
                requireActivity().finish()
            }
            R.id.btn_login -> {
                submitLogin()
            }
            // Does the same as close, except that it first sends LAUNCH_LEAVE.
            R.id.test_login_by_account -> {
                Analytics.dispatch(AnalyticsEvent.LAUNCH_LEAVE)
                requireActivity().finish()
            }

            R.id.btn_forget_password -> {
                Analytics.dispatch(AnalyticsEvent.LOGIN_FORGET_PASSWORD)

                val bundle = Bundle()
                // Passes the user data on under the same key that onCreate here reads from its own
                // arguments.
                bundle.putParcelable("UserSimpleData", userData)
                findNavController().navigate(R.id.forgot_password_fragment, bundle, NavAnimations.rightLeftExit)
            }
        }
    }

    // <editor-fold desc="生命周期">

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            getParcelable<UserSimpleData>("UserSimpleData")?.let {
                userData = it
            }
        }

        // The callback is created enabled and is registered with this fragment as owner. It is
        // only active while the fragment is started and is removed when the fragment is destroyed.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Analytics.dispatch(AnalyticsEvent.LOGIN_BACK)
                findNavController().navigateUp()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etPassword = view.findViewById(R.id.et_password)
        etPassword.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            // Clearing the error on every change removes the message from the last failed attempt
            // as soon as the user edits. The button state is then checked again.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                etPassword.setError(null)
                updateLoginButton()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        etPassword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Done submits only when the field passes the same isInvalid check that enables
                // the button. Returning false leaves the action unconsumed, so the default IME
                // handling still runs.
                return if (actionId == EditorInfo.IME_ACTION_DONE && !etPassword.isInvalid()) {
                    submitLogin()
                    true
                } else {
                    false
                }
            }
        })

        view.findViewById<View>(R.id.btn_close).setOnClickListener(this)

        btnLogin = view.findViewById(R.id.btn_login)
        btnLogin.setOnClickListener(this)

        btnForgotPassword = view.findViewById(R.id.btn_forget_password)
        btnForgotPassword.setOnClickListener(this)

        view.findViewById<View>(R.id.test_login_by_account).setOnClickListener(this)

        // Sets the button state for the field's starting content before any typing happens.
        updateLoginButton()

        KeyboardUtils.attach(btnForgotPassword)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // viewLifecycleOwner already exists here because the view has been created.
        observeLoginResult()
    }

    override fun onResume() {
        super.onResume()
        // Registered again on each resume and tied to the view lifecycle.
        observeKeyboardVisibility()
    }

    override fun onPause() {
        super.onPause()
        // Drops focus and hides the keyboard whenever the fragment leaves the foreground.
        clearFocusAndHideKeyboard()
    }
    // </editor-fold>

    private fun observeKeyboardVisibility() {
        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner, object : StateListener {
            override fun onStateChanged(isOpen: Boolean, keyboardHeight: Int) {
                if (isOpen) {
                    // Posting defers the scroll until after pending layout, so scrolling to the
                    // bottom uses the scroll view's updated size.
                    binding.scrollView.post {
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                    }
                }
            }
        })
    }

    private fun updateLoginButton() {
        // The button only reflects isInvalid. submitLogin still makes its own isEmpty check.
        btnLogin.isEnabled = !etPassword.isInvalid()
    }

    // <editor-fold desc="行为">
    private fun submitLogin() {
        // Returns before the loading dialog is shown, so an empty field leaves no dialog open.
        if (etPassword.isEmpty()) {
            return
        }

        loadingDialog.show()

        // Mapping into LoginAccountData: phoneCountryCode becomes the country code, countryCode
        // becomes the language, and phone becomes the username. Each one must be non-null because
        // of !!.
        val countryCode = userData.phoneCountryCode!!
        val language = userData.countryCode!!
        val username = userData.phone!!
        val password = etPassword.text.toString()
        viewModel.login(LoginAccountData(countryCode, username, language, password))
    }
    // </editor-fold>

    // <editor-fold desc="网络返回">

    private fun observeLoginResult() {
        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed.
        viewModel.loginResult.observe(
            viewLifecycleOwner,
            Observer { result: AccessTokenResult ->
                handleLoginResult(result)
            }
        )
    }

    private fun handleLoginResult(result: AccessTokenResult) {
        // Dismissed first, for both outcomes.
        loadingDialog.dismiss()

        if (result is AccessTokenResult.Failure) {
            val error = result.error
            // TextUtils.isEmpty is true for null or "", and either one falls back to the generic
            // wrong-password text.
            val errorMessage = if (TextUtils.isEmpty(error.message)) {
                getString(R.string.login_password_not_correct)
            } else {
                error.message
            }
            // The numeric error code is sent as a string item id.
            Analytics.dispatch(AnalyticsEvent.LOGIN_FAIL, itemId = error.errorCode.toString())
            etPassword.setError(errorMessage)
        } else if (result is AccessTokenResult.Success) {
            try {
                // The token is saved before HomeActivity starts.
                UserSession.saveAccessToken(result.accessToken)

                val intent = Intent(requireContext(), HomeActivity::class.java)
                // Opens the home screen on tab index 0.
                intent.putExtra("key_tab_index", 0)

                startActivity(intent)
                // Finishing the login activity keeps Back in the home screen from returning here.
                requireActivity().finish()

                // Sent last, so it only fires when every earlier step in this block finished
                // without throwing.
                Analytics.dispatch(AnalyticsEvent.LOGIN)
            } catch (ignore: Exception) {
            }
        }
        // else 啥也不干
    }
    // </editor-fold>
}
