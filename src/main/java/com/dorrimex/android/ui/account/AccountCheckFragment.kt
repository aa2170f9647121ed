/*
 * Collects a country and phone number, requests an OTP for them and, on success, moves to the
 * reset-password destination. onCreate reads the optional arguments. onViewCreated binds the
 * views, wires input handling and the country dialog, and prefills from userData.
 * onActivityCreated observes the OTP result and the selected country, and since it runs after
 * onViewCreated, every lateinit view is assigned before an observer touches it. A country choice,
 * whether from the dialog or from prefill, goes to resetViewModel.selectCountry, and the location
 * observer then sets the picker. The OTP observer dismisses the loading dialog that submit shows,
 * for either outcome.
 */
package com.dorrimex.android.ui.account

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.countrypicker.CountryPickerDialog
import app.sheets.BaseFragment
import app.spray.viewmodel.LocationViewModel
import app.spray.viewmodel.PhoneVerificationViewModel
import account.model.AcquireOtpResult
import com.dorrimex.android.R
import com.rilixtech.widget.countrycodepicker.Country
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import com.dorrimex.android.common.widget.ActionBar
import com.dorrimex.android.data.model.UserSimpleData
import navigation.NavAnimations as NavOptionsFactory
import app.ui.ext.show

class AccountCheckFragment :
    BaseFragment(R.layout.app_fragment_sporty_account_check),
    View.OnClickListener,
    ActionBar.ButtonClickListener {

    // Both view models are shared across the destinations of the same navigation graph
    private val accountViewModel: PhoneVerificationViewModel by navGraphViewModels(2131297167)

    private val resetViewModel: LocationViewModel by navGraphViewModels(2131297167)
    private lateinit var countryCode: CountryCodePicker
    private lateinit var phoneNumber: EditText
    private lateinit var btnNext: TextView
    private lateinit var tvErrorMsg: TextView


    /**
     * Stays null unless the arguments carry a "UserSimpleData" parcelable, which then prefills the
     * form.
     */
    private var userData: UserSimpleData? = null
    /**
     * Both strings keep these defaults when the arguments omit them, and navigateToNext forwards
     * them unchanged.
     */
    private var messageBizType: String = "SPORTY_RESET_PASSWORD"
    private var resetPasswordSource: String = "NONE"


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        accountViewModel.otpResult.observe(viewLifecycleOwner,
            object : Observer<AcquireOtpResult> {
                override fun onChanged(authResult: AcquireOtpResult) {
                    // Dismissed before branching, so a failure does not leave the loading dialog
                    // on screen.
                    loadingDialog.dismiss()
                    when (authResult) {
                        is AcquireOtpResult.Failure -> {
                            tvErrorMsg.showError(
                                authResult.error.resolveMessage(requireContext())
                            )
                        }

                        is AcquireOtpResult.Success -> {
                            // The next screen gets the phone and codes echoed back in the OTP
                            // response, not the raw text typed into the field.
                            val data = authResult.otpData
                            val callingCode = data.phoneCountryCode
                            val phone = data.phone
                            val countryCode = data.countryCode
                            this@AccountCheckFragment.navigateToNext(
                                UserSimpleData(
                                    phone = phone,
                                    phoneCountryCode = callingCode,
                                    countryCode = countryCode
                                )
                            )
                        }
                    }
                }
            })
        // Null locations are skipped, leaving the picker on its current country.
        resetViewModel.location.observe(viewLifecycleOwner) {
            it?.let { code ->
                countryCode.setCountryForNameCode(code)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the next button is handled; a null view or any other id does nothing.
            R.id.btn_next -> submitPhoneNumber()
        }
    }

    private fun submitPhoneNumber() {
        loadingDialog.show()
        // Sends the typed text untrimmed, together with the picker's calling code, its name code
        // and messageBizType; the result arrives through the otpResult observer.
        val selectedCountryCode = countryCode.selectedCountryCode
        val bind = phoneNumber.text.toString()
        val selectedCountryNameCode = countryCode.selectedCountryNameCode
        accountViewModel.acquireOtp(
            selectedCountryCode,
            bind,
            selectedCountryNameCode,
            messageBizType
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each key is applied only when present, so missing keys keep the field defaults.
        arguments?.let {
            it.getParcelable<UserSimpleData?>("UserSimpleData")?.let {
                userData = it
            }
            it.getString("MessageBizType")?.let {
                messageBizType = it
            }
            it.getString("ResetPasswordSource")?.let {
                resetPasswordSource = it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        countryCode = view.findViewById(R.id.country_picker)
        phoneNumber = view.findViewById(R.id.ed_phone_number)
        tvErrorMsg = view.findViewById(R.id.tv_error_msg)
        btnNext = view.findViewById(R.id.btn_next)
        btnNext.setOnClickListener(this)
        view.findViewById<ActionBar>(R.id.action_bar)
            .buttonClickListener = this

        // Caps the phone input at 20 characters.
        phoneNumber.filters = arrayOf(InputFilter.LengthFilter(20))

        phoneNumber.addTextChangedListener(object : TextWatcher {
            // Each edit hides any shown error and re-evaluates whether Next is enabled.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tvErrorMsg.showError(null)
                btnNext.updateEnabled(phoneNumber)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // The lambda copies the picker's country list into a CountryPickerDialog. A chosen
        // country's ISO code goes to resetViewModel rather than straight to the picker, and the
        // location observer then updates the picker.
        countryCode.u(true) { countryCodePicker ->
            val countries = ArrayList(countryCodePicker.k(countryCodePicker))
            val dialog = CountryPickerDialog.newInstance(
                countries,
                object : CountryPickerDialog.OnCountrySelectedListener {
                    override fun onCountrySelected(country: Country) {
                        val name = country.iso
                        resetViewModel.selectCountry(name)
                    }
                })
            dialog.show(parentFragmentManager, "CountryCodeDialog")
        }

        // Prefilling the phone fires the text watcher added above.
        userData?.let {
            it.countryCode?.let { code ->
                resetViewModel.selectCountry(code)
            }
            it.phone?.let { phone ->
                phoneNumber.setText(phone)
            }
        }
        // Also covers the case with no prefilled phone, so an empty field starts with Next
        // disabled.
        btnNext.updateEnabled(phoneNumber)
    }

    override fun onLeftButtonClick() {
        findNavController().navigateUp()
    }

    override fun onRightButtonClick() {
    }


    /**
     * Uses the same three argument keys that onCreate reads.
     */
    private fun navigateToNext(userData: UserSimpleData?) {
        findNavController().navigate(
            R.id.go_reset_password,
            bundleOf(
                "UserSimpleData" to userData,
                "MessageBizType" to messageBizType,
                "ResetPasswordSource" to resetPasswordSource,
            ),
            NavOptionsFactory.defaultNavOptions()
        )
    }

    /**
     * Trimming makes whitespace-only input count as blank; for example, "   " leaves Next
     * disabled.
     */
    private fun EditText.isBlankText(): Boolean {
        return this.text.toString().trim().isEmpty()
    }

    /**
     * Null hides the view with INVISIBLE, which keeps its layout space; the old text stays set but
     * unseen.
     */
    private fun TextView.showError(error: String?) {
        if (error != null) {
            visibility = View.VISIBLE
            text = error
        } else {
            visibility = View.INVISIBLE
        }
    }

    private fun TextView.updateEnabled(editText: EditText) {
        isEnabled = !editText.isBlankText()
    }

}
