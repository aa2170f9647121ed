/*
 * Lets the user pick a source bookmaker, a target brand and a country, enter a booking code, and
 * ask ConvertBookingViewModel to convert it, then shows the outcome in a bottom sheet. onCreate
 * fills the three spinners, wires the code input and the two LiveData observers, then requests the
 * bookmaker list, which replaces the source spinner's items when it succeeds. Typing and spinner
 * selections both rerun updateConvertButtonState. Convert clicks go to the view model, whose
 * conversion result drives showConversionResult. From there the apply button hands the result back
 * to the calling activity and finishes.
 */
package com.dorrimex.bookingcode.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.bookingcode.binding.BetConverterBinding
import app.common.InputFilters
import app.ui.ext.gone
import app.ui.ext.hide
import app.ui.ext.isTextBlank
import app.ui.ext.show
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import bookingcode.viewmodel.ConvertBookingViewModel
import com.skydoves.powerspinner.PowerSpinnerView
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.bookingcode.R
import com.dorrimex.bookingcode.data.ConversionResult
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import country.Country
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import timber.log.Timber
import analytics3.Analytics
import analytics3.AnalyticsEvent
import common.ui.ToastHelper
import status.ImageStatus
import status.render

class BetConverterActivity : SportyBaseActivity(), View.OnClickListener {

    private lateinit var binding: BetConverterBinding

    /**
     * Keys are the labels shown in the country spinner, and onClick maps the chosen label back to
     * a Country. Because this is a HashMap, the spinner lists the keys in the map's iteration
     * order, not the order written here.
     */
    private val countryMap = hashMapOf(
        "Kenya" to Country.Kenya,
        "Nigeria" to Country.Nigeria,
        "Ghana" to Country.Ghana,
        "Zambia" to Country.Zambia,
        "Tanzania" to Country.Tanzania,
    )
    /**
     * Initial source options. They are replaced by the server list once the bookmakers request
     * succeeds.
     */
    private val bookmakerNames = listOf("BetKing", "Betway")
    private val brandNames = listOf("SportyBet")

    private val viewModel: ConvertBookingViewModel by viewModels()

    /**
     * Loading and hide states drive the shared loading indicator. Success overwrites the source
     * spinner's items, and an error only shows its message as a toast, leaving the earlier items
     * in place.
     */
    private val bankListObserver = Observer<ImageStatus<List<String>>> { state ->

        render(
            state = state,
            onLoading = {
                showLoading()
            },

            onHide = {
                dismissLoading()
            },

            onSuccess = {

                binding.spinnerConvertFrom.setItems(it!!)

            },

            onError = {
                ToastHelper.showMessage(it.message)
            }
        )
    }

    /**
     * Any error is shown exactly like a failed conversion, because it passes null and
     * showConversionResult treats null as failure.
     */
    private val conversionObserver = Observer<ImageStatus<ConversionResult>> { state ->


        render(
            state = state,
            onLoading = {
                showLoading()
            },

            onHide = {
                dismissLoading()
            },

            onSuccess = {
                Timber.d("convert result: %s", it)
                showConversionResult(it)
            },

            onError = {
                showConversionResult(null)
            }
        )
    }

    private fun bindBookingCodeInput(input: EditText) {
        input.filters = InputFilters.createAlphanumericFilters(15)

        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every edit, e.g. deleting the last character hides the clear button and
            // disables convert in the same pass.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    binding.btnClearAll.hide()
                } else {
                    binding.btnClearAll.show()
                }
                updateConvertButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Uses the activity as lifecycle owner, so updates arrive only while it is active. onCreate
     * registers these before calling getBookMarkers.
     */
    private fun observeViewModel() {
        viewModel.bookmakers.observe(this, bankListObserver)
        viewModel.conversion.observe(this, conversionObserver)
    }

    /**
     * Shared by all three spinners. It closes an open popup on an outside touch, and any selection
     * rechecks whether convert may be enabled.
     */
    private fun setupSpinner(spinner: PowerSpinnerView) {
        spinner.lifecycleOwner = this
        spinner.setOnSpinnerOutsideTouchListener { _, _ ->
            if (spinner.isShowing) {
                spinner.dismiss()
            }
        }
        spinner.setOnSpinnerItemSelectedListener<String> { _, _, _, _ ->
            updateConvertButtonState()
        }
    }

    private fun updateConvertButtonState() {
        // Requires non-blank code text and text in every spinner. onCreate calls this once after
        // setup, so the button starts disabled while the code field is empty.
        binding.btnConvert.isEnabled = !binding.etBookingCode.isTextBlank && isFormFilled()
    }

    /**
     * Inflates a fresh bottom sheet on each call, so views shown or hidden here start from the
     * layout's own state every time. A null result selects the failure layout.
     */
    private fun showConversionResult(result: ConversionResult?) {
        val isSuccess = result != null
        val bottomSheet = MaterialDialog(
            this, BottomSheet(LayoutMode.WRAP_CONTENT)
        ).apply {
            setPeekHeight(res = R.dimen.conversion_result_peek_height)
        }

        val dialogLayout = bottomSheet.customView(
            R.layout.sbc_bottom_sheet_bet_converter_result
        ).getCustomView()

        if (isSuccess) {
            // When conversion is success
            val isPartialFailed = (result?.betConversionResult?.unconverted!! > 0)

            dialogLayout.findViewById<TextView>(R.id.txt_conversion_result).text =
                getString(
                    if (isPartialFailed) {
                        R.string.sbc_conversion_partially_failed
                    } else {
                        R.string.sbc_conversion_successful
                    }
                )
            dialogLayout.findViewById<TextView>(R.id.txt_book_code).text =
                result.betConversionResult.shareCode

            // Formats sbc_sportybet_country with the converted country's name.
            dialogLayout.findViewById<TextView>(R.id.txt_converted_to).apply {
                show()
                text = getString(R.string.sbc_sportybet_country, result.betConversionResult.country.name)
            }
            dialogLayout.findViewById<TextView>(R.id.txt_conversion_status).text =
                getString(if (isPartialFailed) R.string.sbc_partially_failed else R.string.sbc_full)
            dialogLayout.findViewById<TextView>(R.id.conversion_details).text =
                getString(if (isPartialFailed) R.string.sbc_converted_partially else R.string.sbc_converted_completely)

            dialogLayout.findViewById<TextView>(R.id.btn_check_details).apply {
                show()
                setOnClickListener {
                    onCheckDetailsClick(result, it)
                }
            }
            dialogLayout.findViewById<View>(R.id.img_right_arrow).apply {
                show()
            }
            dialogLayout.findViewById<ImageView>(R.id.icon_content_copy).apply {
                setOnClickListener {
                    onCopyCodeClick(result, it)
                }
            }

            // Both success events carry the source bookmaker so partial and full outcomes can be
            // told apart per bookmaker.
            if (isPartialFailed) {
                Analytics.dispatch(AnalyticsEvent.BET_CONVERTER_PARTIAL, result.bookmaker)
            } else {
                Analytics.dispatch(AnalyticsEvent.BET_CONVERTER_SUCCESS, result.bookmaker)
            }

        } else {
            // With no result there is nothing to view or copy, so the code text shows a
            // placeholder and the details, arrow and copy controls are removed.
            dialogLayout.findViewById<TextView>(R.id.txt_conversion_result).text =
                getString(R.string.sbc_conversion_failed)
            dialogLayout.findViewById<TextView>(R.id.txt_book_code).text = getString(R.string.sbc_no_code)

            dialogLayout.findViewById<View>(R.id.txt_converted_to).apply { hide() }
            dialogLayout.findViewById<TextView>(R.id.txt_conversion_status).text =
                getString(R.string.sbc_failed)
            dialogLayout.findViewById<TextView>(R.id.conversion_details).text =
                getString(R.string.sbc_converted_fail)

            dialogLayout.findViewById<View>(R.id.btn_check_details).apply { gone() }
            dialogLayout.findViewById<View>(R.id.img_right_arrow).apply { gone() }
            dialogLayout.findViewById<View>(R.id.icon_content_copy).apply { gone() }

            Analytics.dispatch(AnalyticsEvent.BET_CONVERTER_FAIL)
        }
        // One button serves both outcomes, and onConvertConfirmed chooses between applying and
        // dismissing.
        dialogLayout.findViewById<TextView>(R.id.btn_convert).setOnClickListener {
            onConvertConfirmed(isSuccess, bottomSheet, result, it)
        }
        bottomSheet.show()
    }

    /**
     * On success it returns betConversionResult under KEY_EXTRA_RESULT with RESULT_OK and closes
     * the screen. On failure it only dismisses the sheet, keeping the form so the user can edit
     * and retry.
     */
    private fun onConvertConfirmed(
        isSuccess: Boolean, bottomSheet: MaterialDialog, result: ConversionResult?, view: View
    ) {
        if (isSuccess) {
            Analytics.dispatch(AnalyticsEvent.BET_CONVERTER_APPLY)

            val data = Intent()
            data.putExtra("KEY_EXTRA_RESULT", result?.betConversionResult)
            setResult(RESULT_OK, data)
            finish()
        } else {
            bottomSheet.dismiss()
        }
    }

    private fun onCheckDetailsClick(result: ConversionResult, view: View) {
        BetDetailsActivity.start(this, result)
    }

    private fun onCopyCodeClick(result: ConversionResult, view: View) {
        // Copies only the share code, under the clip label BookCode.
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("BookCode", result.betConversionResult.shareCode)
        clipboard.setPrimaryClip(clip)

        ToastHelper.showToast(getString(R.string.sbc_copied))
    }


    /**
     * The binding must be inflated before any view access. The spinners get their items before the
     * first button-state check, so that check sees their current text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BetConverterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Init UI elements
        binding.toolbarCancel.setOnClickListener(this)
        binding.btnConvert.setOnClickListener(this)
        binding.btnClearAll.setOnClickListener(this)

        // Set up spinner
        setupSpinner(binding.spinnerConvertFrom)
        binding.spinnerConvertFrom.setItems(bookmakerNames)

        setupSpinner(binding.spinnerConvertTo)
        binding.spinnerConvertTo.setItems(brandNames)

        setupSpinner(binding.spinnerCountry)
        binding.spinnerCountry.setItems(countryMap.keys.toList())

        // Setup booking code input
        bindBookingCodeInput(binding.etBookingCode)

        observeViewModel()

        updateConvertButtonState()

        // Called after the observers are registered, so its loading and result states reach
        // bankListObserver.
        viewModel.getBookMarkers()
        Analytics.dispatch(AnalyticsEvent.BET_CONVERTER_START)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_cancel -> onBackPressed()
            // Clearing fires the text watcher, which hides this button and disables convert.
            R.id.btn_clear_all -> binding.etBookingCode.text?.clear()
            R.id.btn_convert -> {
                val bookmaker = binding.spinnerConvertFrom.text.toString()
                // Falls back to Kenya when the spinner text is not a key, e.g. a label absent from
                // countryMap.
                val country = countryMap[binding.spinnerCountry.text.toString()] ?: Country.Kenya
                viewModel.convertBookingCode(
                    bookmaker, binding.etBookingCode.text.toString(), country
                )
                Analytics.dispatch(
                    AnalyticsEvent.BET_CONVERTER_CONVERT, bookmaker, country.name
                )
            }
        }
    }

    /**
     * The cancel event is sent after the default back handling, and also fires for the toolbar
     * cancel button, which routes here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Analytics.dispatch(AnalyticsEvent.BET_CONVERTER_CANCELED)
    }

    /**
     * Uses isNotEmpty, so whitespace-only spinner text counts as filled, unlike the booking code,
     * which must not be blank.
     */
    private fun isFormFilled(): Boolean {
        return binding.spinnerConvertFrom.text.isNotEmpty() && binding.spinnerConvertTo.text.isNotEmpty() && binding.spinnerCountry.text.isNotEmpty()
    }
}
