/*
 * Collects a phone number and country code as the first screen of the login graph, then sends the
 * user to login, sync, registration or password-reset screens depending on the server's answer.
 * Views are bound in onViewCreated, observers attach in onActivityCreated, and a one-time setup
 * picks a default region and asks LocationViewModel for the user's location, which then sets the
 * picker. Submitting shows loadingDialog and calls resolvePhoneNumber; the userResult observer
 * hides the dialog and either reports an error or navigates, and result type 83 starts an OTP
 * request whose otpResult observer opens registration. Leaving is signalled through the
 * activity-scoped SharedSprayViewModel.
 */
package com.dorrimex.android.ui.login.fragment

import account.model.AcquireOtpResult
import account.model.PhoneModel
import analytics3.Analytics
import analytics3.AnalyticsEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ui.login.AuthMode
import app.sheets.BaseViewBindingFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.rilixtech.widget.countrycodepicker.Country
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import com.dorrimex.android.R
import com.dorrimex.android.common.util.KeyboardVisibilityEvent
import com.dorrimex.android.data.model.UserSimpleData
import app.common.InputFilters
import app.common.RegionHelper
import app.common.ColorSpans as SpanHelper
import app.common.StateListener
import app.countrypicker.CountryPickerDialog
import databinding.FragmentLaunchBinding
import home.action.HomeAction as NavEvent
import app.ui.ext.clearFocusAndHideKeyboard
import java.util.concurrent.atomic.AtomicBoolean
import navigation.NavAnimations
import app.network.model.Result
import app.spray.viewmodel.LocationViewModel
import app.spray.viewmodel.PhoneVerificationViewModel
import app.spray.viewmodel.SharedSprayViewModel
import app.ui.ext.hide
import app.ui.ext.show

class LaunchFragment :
    BaseViewBindingFragment<FragmentLaunchBinding>(FragmentLaunchBinding::inflate),
    View.OnClickListener {

    /**
     * Guards the one-time setup in onActivityCreated. The fragment instance can outlive its view
     * while on the back stack, so the flag keeps the default country, button state and location
     * request from running again when the view is rebuilt.
     */
    private val hasInitialized = AtomicBoolean(false)

    /**
     * Scoped to the login navigation graph, so other fragments in that graph share this instance
     * and its state lasts while the user moves between them.
     */
    private val launchViewModel: LocationViewModel by navGraphViewModels(R.id.nav_login_graph)

    /**
     * Activity-scoped, so the Dismiss events posted here reach whatever else observes this view
     * model in the activity.
     */
    private val navViewModel: SharedSprayViewModel by activityViewModels()

    private val registerViewModel: PhoneVerificationViewModel by navGraphViewModels(R.id.nav_login_graph)

    private lateinit var countryCode: CountryCodePicker
    private lateinit var phoneNumber: EditText
    private lateinit var btnNext: TextView
    private lateinit var tvErrorMsg: TextView
    private lateinit var closeButton: ImageView

    /**
     * Called from onResume. Because the listener is bound to viewLifecycleOwner, it stops with the
     * current view.
     */
    private fun registerKeyboardListener() {
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            viewLifecycleOwner,
            object : StateListener {
                override fun onStateChanged(isOpen: Boolean, height: Int) {
                    if (isOpen) {
                        // Posted so the scroll runs after the layout has resized for the keyboard,
                        // keeping the lower fields and the Next button in view.
                        binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
                    }
                }
            }
        )
    }

    private fun observeViewModels() {
        // A null location is ignored, so the default region set during setup stays selected.
        launchViewModel.location.observe(viewLifecycleOwner) { code -> code?.let { countryCode.setCountryForNameCode(it) } }
        launchViewModel.userResult.observe(viewLifecycleOwner) { result ->
            loadingDialog.dismiss()
            when (result) {
                is Result.Failure ->
                    if (result.error.errorCode == 30001) {
                        // Error code 30001 shows this dialog. noAutoDismiss means the button must
                        // call dismiss() itself, and lifecycleOwner ties the dialog to the view so
                        // it does not outlive it.
                        MaterialDialog(requireContext()).apply {
                            title(R.string.prompt)
                            message(R.string.registration_login_country_unavailable)
                            noAutoDismiss()
                            cancelOnTouchOutside(false)
                            lifecycleOwner(viewLifecycleOwner)
                            positiveButton(
                                null,
                                SpanHelper.createColoredText(requireContext(), getString(R.string.close), R.color.primary_grey)
                            ) {
                                dismiss()
                                onUnavailableCountry()
                            }
                        }.show()
                    } else if (result.error.errorCode == 30010) {
                        // The fallback text is the blocked-user string formatted with the error
                        // code.
                        val message = result.error.getMessageOrDefault(getString(R.string.common_blocked_user_msg, result.error.errorCode))
                        MaterialDialog(requireContext()).apply {
                            title(R.string.account_blocked)
                            message(text = message)
                            noAutoDismiss()
                            cancelOnTouchOutside(false)
                            lifecycleOwner(viewLifecycleOwner)
                            positiveButton(
                                null,
                                SpanHelper.createColoredText(requireContext(), getString(R.string.common_leave), R.color.primary_grey)
                            ) {
                                // Leaving posts Dismiss to the shared view model, as the close
                                // buttons in onClick also do.
                                navViewModel.setSprayData(NavEvent.Dismiss)
                                dismiss()
                            }
                            negativeButton(
                                null,
                                SpanHelper.createColoredText(requireContext(), getString(R.string.contact_support), R.color.theme_feedback_positive)
                            ) {
                                openEmailApp()
                                dismiss()
                            }
                        }.show()
                        Analytics.dispatch(AnalyticsEvent.LAUNCH_BLOCKED_USER)
                    } else {
                        // Any other failure code is logged and shown inline through tvErrorMsg,
                        // not in a dialog.
                        Analytics.dispatch(AnalyticsEvent.LAUNCH_FAIL_TO_RESOLVE_PHONE)
                        showErrorMessage(result.error.resolveMessage(requireContext()))
                    }

                is Result.Success -> {
                    // Only types 81, 82 and 83 are handled. A null data value or any other type
                    // does nothing, and the loading dialog is already gone.
                    when (result.data?.type) {
                        81 -> {
                            navigateToNext(result.data, AuthMode.Login)
                        }
                        82 -> {
                            navigateToNext(result.data, AuthMode.SyncSportBet)
                        }
                        83 -> {
                            // Registration does not navigate yet: it requests an OTP first, and
                            // navigation happens in the otpResult observer below.
                            registerPhone()
                            Analytics.dispatch(AnalyticsEvent.REGISTRATION_STARTED)
                        }
                    }
                }
            }
        }

        registerViewModel.otpResult.observe(viewLifecycleOwner) { result ->
            loadingDialog.dismiss()
            when (result) {
                is AcquireOtpResult.Failure -> {
                    showErrorMessage(result.error.resolveMessage(requireContext()))
                }
                is AcquireOtpResult.Success -> {
                    // The phone and codes come from the OTP response, not from the input fields,
                    // so the next screen gets the values the server accepted.
                    val phone = result.otpData.phone
                    val countryCode = result.otpData.phoneCountryCode
                    val regionCode = result.otpData.countryCode

                    navigateToNext(
                        UserSimpleData(
                            phoneCountryCode = countryCode,
                            phone = phone,
                            countryCode = regionCode
                        ),
                        AuthMode.Register
                    )
                }
            }
        }
    }

    /**
     * Whitespace-only input counts as blank; "   " trims to "" and keeps Next disabled.
     */
    private fun isPhoneBlank(editText: EditText): Boolean =
        editText.text
            .toString()
            .trim()
            .isEmpty()

    private fun navigateToNext(userData: UserSimpleData?, authMode: AuthMode) {
        // The same "UserSimpleData" key is used by the forgot-password path in onClick.
        val args = bundleOf("UserSimpleData" to userData)
        when (authMode) {
            AuthMode.Login -> findNavController().navigate(
                R.id.action_Launch_to_Login,
                args,
                NavAnimations.rightLeftExit
            )
            AuthMode.SyncSportBet -> findNavController().navigate(
                R.id.action_Launch_to_SyncCountryCode,
                args,
                NavAnimations.rightLeftExit
            )
            AuthMode.Register -> {
                // Only the Register route adds this extra, and it uses the same literal that
                // registerPhone sends with the OTP request.
                args.putString("MessageBizType", "SPORTY_REGISTER")
                findNavController().navigate(
                    R.id.action_Launch_to_FillPhoneNumber,
                    args,
                    NavAnimations.rightLeftExit
                )
            }

            else -> { }
        }
    }

    private fun updateNextButton() {
        btnNext.isEnabled = !isPhoneBlank(phoneNumber)
    }

    private fun submitPhoneNumber() {
        // Dismissed by the userResult observer once resolvePhoneNumber posts a result.
        loadingDialog.show()
        // The picker supplies both the dialling code and the region name code; the phone text is
        // sent untrimmed.
        launchViewModel.resolvePhoneNumber(
            PhoneModel(
                countryCode.selectedCountryCode,
                phoneNumber.text.toString(),
                countryCode.selectedCountryNameCode
            )
        )
    }

    private fun showErrorMessage(message: String?) {
        if (message != null) {
            tvErrorMsg.visibility = View.VISIBLE
            tvErrorMsg.text = message
        } else {
            // INVISIBLE, not GONE, so hiding the error keeps its space and the layout does not
            // jump.
            tvErrorMsg.visibility = View.INVISIBLE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are registered each time the view is created, because they are bound to
        // viewLifecycleOwner and end with the old view.
        observeViewModels()
        if (hasInitialized.compareAndSet(false, true)) {
            // Gives the picker a local region at once; a location later posted by launchViewModel
            // replaces it.
            countryCode.setCountryForNameCode(RegionHelper.getCountryCode())
            // Sets the button's first state from the field's current text, before the user has
            // typed.
            updateNextButton()
            launchViewModel.resolveUserLocation()
        }
    }

    /**
     * One handler for all the clickable views; it branches on the view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnNext -> {
                Analytics.dispatch(AnalyticsEvent.LAUNCH_NEXT)
                submitPhoneNumber()
            }
            R.id.ivClose -> navViewModel.setSprayData(NavEvent.Dismiss)
            R.id.iv_leave -> {
                Analytics.dispatch(AnalyticsEvent.LAUNCH_LEAVE)
                navViewModel.setSprayData(NavEvent.Dismiss)
            }
            R.id.forgetPWD -> {
                Analytics.dispatch(AnalyticsEvent.LOGIN_FORGET_PASSWORD)
                // Builds the data from the current picker and raw field text without a blank
                // check, so reset can open with an empty number.
                val userData = UserSimpleData(
                    phoneCountryCode = countryCode.selectedCountryCode,
                    phone = phoneNumber.text.toString(),
                    countryCode = countryCode.selectedCountryNameCode
                )
                val bundle = bundleOf("UserSimpleData" to userData)
                findNavController().navigate(
                    R.id.action_Launch_to_ForgetPWD,
                    bundle,
                    NavAnimations.rightLeftExit
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        clearFocusAndHideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        registerKeyboardListener()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Called before super so the view model can record the location before the state is saved.
        launchViewModel.saveLocation()
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton = view.findViewById<ImageView>(R.id.iv_leave)
            .apply { setOnClickListener(this@LaunchFragment) }
        view.findViewById<View>(R.id.ivClose).setOnClickListener(this)
        countryCode = view.findViewById<CountryCodePicker>(R.id.countryCodePickerRegister)
            .apply {
                // Opens the app's own CountryPickerDialog on a copy of the list, not on the list
                // held by the picker.
                u(true) { countryCodePicker ->
                    val countryList = countryCodePicker.k(countryCodePicker)
                    val reserve = ArrayList(countryList)
                    CountryPickerDialog.newInstance(
                        reserve,
                        object : CountryPickerDialog.OnCountrySelectedListener {
                            override fun onCountrySelected(country: Country) {
                                // The choice is not applied to the picker here; it is sent to
                                // launchViewModel instead.
                                launchViewModel.selectCountry(country.iso)
                            }
                        }
                    )
                        .show(parentFragmentManager, "CountryCodeDialog")
                }
            }
        phoneNumber = view.findViewById<EditText>(R.id.editTextPhoneNumber)
            .apply {
                // Assigning filters replaces any filters the field already had.
                filters = InputFilters.withMaxLength(20)
                addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Any edit clears the previous server error and re-checks whether Next may
                        // be enabled.
                        showErrorMessage(null)
                        updateNextButton()
                    }

                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                })
                setOnEditorActionListener(object : TextView.OnEditorActionListener {
                    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                        // The keyboard's Done key submits like Next, but only for non-blank input.
                        // Returning true consumes the action; false lets the default handling run.
                        if (actionId == EditorInfo.IME_ACTION_DONE && !isPhoneBlank(this@apply)) {
                            submitPhoneNumber()
                            return true
                        }
                        return false
                    }
                })
            }
        btnNext = view.findViewById<TextView>(R.id.btnNext)
            .apply { setOnClickListener(this@LaunchFragment) }
        // The fragment is the listener for every clickable view bound here, so each id must appear
        // in onClick.
        view.findViewById<TextView>(R.id.forgetPWD).setOnClickListener(this)
        tvErrorMsg = view.findViewById(R.id.tv_error_msg)
    }

    private fun registerPhone() {
        // Dismissed by the otpResult observer on success or failure.
        loadingDialog.show()
        registerViewModel.acquireOtp(
            countryCode.selectedCountryCode,
            phoneNumber.text.toString(),
            countryCode.selectedCountryNameCode,
            "SPORTY_REGISTER"
        )
    }

    private fun openEmailApp() {
        // Builds a mailto URI from the support address string, and the chooser lets the user pick
        // a mail app.
        val uri = Uri.fromParts("mailto", getString(R.string.email), null)
        val i = Intent(Intent.ACTION_SENDTO, uri)
        i.putExtra(Intent.EXTRA_SUBJECT, "")
        i.putExtra(Intent.EXTRA_TEXT, "")
        val title = ""
        startActivity(Intent.createChooser(i, title))
    }

    private fun onUnavailableCountry() {
        // Runs after the unavailable-country dialog closes; it logs the event and then leaves
        // through the shared view model.
        Analytics.dispatch(AnalyticsEvent.UNAVAILABLE_COUNTRY_LOGIN)
        navViewModel.setSprayData(NavEvent.Dismiss)
    }
}
