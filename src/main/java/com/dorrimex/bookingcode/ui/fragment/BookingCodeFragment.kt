/*
 * A bottom sheet lets the user pick a photo or news action, or look up a booking code, and reports
 * the outcome to its host through the fragment result API under REQUEST_CODE_BOOKING_CODE.
 * Submitting the panel calls viewModel.getSelections, and the answer comes back through the
 * bookingCode LiveData. resultObserver passes that answer to render, which shows loading, shows an
 * error toast, or shares the result. The converter button starts BetConverterActivity through an
 * activity-result launcher, and an OK result fills the panel with its country and code.
 */
package com.dorrimex.bookingcode.ui.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import analytics3.Analytics
import analytics3.AnalyticsEvent

import com.dorrimex.bookingcode.R
import com.dorrimex.bookingcode.data.BetConversionResult
import com.dorrimex.bookingcode.data.BookingCodeResult
import app.bookingcode.binding.BookingCodeFragmentBinding as SbcFragmentBookingCodeBinding
import com.dorrimex.bookingcode.ui.BookingCodePanel
import com.dorrimex.bookingcode.ui.activity.BetConverterActivity

import country.Country as Country2

import app.sheets.BaseBottomSheetDialogFragment

import status.ImageStatus
import status.render

import common.ui.ToastHelper

import app.common.DimensionUtils

import bookingcode.viewmodel.ShareCodeViewModel

import java.util.Locale

class BookingCodeFragment :
    BaseBottomSheetDialogFragment<SbcFragmentBookingCodeBinding>(SbcFragmentBookingCodeBinding::inflate),
    View.OnClickListener {

    companion object {
        /**
         * Each result bundle carries KEY_ACTION with one of the ACTION_ values. KEY_FILE_PATH and
         * KEY_SHARED_CONTENT are set only together with ACTION_BOOKING.
         */
        const val REQUEST_CODE_BOOKING_CODE = "REQUEST_CODE_BOOKING_CODE"
        const val KEY_ACTION = "KEY_ACTION"
        const val KEY_FILE_PATH = "KEY_FILE_PATH"
        const val KEY_SHARED_CONTENT = "KEY_SHARED_CONTENT"
        const val ACTION_PHOTO = "ACTION_PHOTO"
        const val ACTION_NEWS = "ACTION_NEWS"
        const val ACTION_BOOKING = "ACTION_BOOKING"
        /**
         * This key is used to read a BetConversionResult from the converter's result intent.
         */
        private const val KEY_EXTRA_RESULT = "KEY_EXTRA_RESULT"
    }

    /**
     * It is assigned in onViewCreated, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bookingCodePanel: BookingCodePanel

    /**
     * viewModels() scopes the view model to this fragment, so its state survives configuration
     * changes.
     */
    private val viewModel: ShareCodeViewModel by viewModels()

    private val resultObserver = Observer<ImageStatus<BookingCodeResult>> {
        observeState(it)
    }

    /**
     * registerForActivityResult has to be called before the fragment is created. That is why it
     * sits in a property initializer rather than in the click handler.
     */
    private val converterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            onConverterResult(activityResult)
        }

    override fun getPeekHeight(): Int {
        // Returns the collapsed height of the sheet in pixels, worked out from 315 dp.
        return DimensionUtils.dpToPixels(315f)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs only when the user cancels the sheet, for example with back or an outside
        // touch, and not when dismiss() is called. Because of that, it does not double the event
        // that onBookingCodeCanceled sends.
        Analytics.dispatch(AnalyticsEvent.BOOK_CODE_CANCELED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it is called before the dialog is built, so it is called
        // here in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyleKeyboardAlignBottom)
        Analytics.dispatch(AnalyticsEvent.BOOK_CODE_START)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_gallery).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_news).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_booking_code).setOnClickListener(this)
        bookingCodePanel = view.findViewById(R.id.panel_booking_code)
        bookingCodePanel.listener = object : BookingCodePanel.BookingCodeListener {
            override fun onConverterClick() {
                converterLauncher.launch(Intent(activity, BetConverterActivity::class.java))
            }

            override fun onSubmit(country: Country2, code: String) {
                // The call returns nothing here. Its outcome arrives later through the bookingCode
                // LiveData.
                viewModel.getSelections(code, country)
            }
        }
        observeViewModel()
    }

    override fun onClick(view: View?) {
        // A null view matches none of the branches, so nothing happens.
        if (view?.id == R.id.btn_gallery) {
            setFragmentResult(REQUEST_CODE_BOOKING_CODE, bundleOf(KEY_ACTION to ACTION_PHOTO))
            onBookingCodeCanceled()
        } else if (view?.id == R.id.btn_news) {
            setFragmentResult(REQUEST_CODE_BOOKING_CODE, bundleOf(KEY_ACTION to ACTION_NEWS))
            onBookingCodeCanceled()
        } else if (view?.id == R.id.btn_booking_code) {
            // This button only closes the sheet and sets no fragment result, so the host gets
            // nothing.
            onBookingCodeCanceled()
        }
    }

    private fun onBookingCodeCanceled() {
        Analytics.dispatch(AnalyticsEvent.BOOK_CODE_CANCELED)
        dismiss()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack a second observer.
        viewModel.bookingCode.observe(viewLifecycleOwner, resultObserver)
    }

    private fun observeState(imageStatus: ImageStatus<BookingCodeResult>) {
        // render picks a callback from the status. An error shows a toast and logs its message,
        // and a success logs first and then shares.
        render(
            imageStatus,
            onLoading = ::showLoading,
            onHide = ::dismissLoading,
            onError = {
                ToastHelper.showMessage(it.message)
                Analytics.dispatch(AnalyticsEvent.BOOK_CODE_FAIL, it.message)
            },
            onSuccess = {
                Analytics.dispatch(AnalyticsEvent.BOOK_CODE_SUCCESS)
                shareBookingCode(it)
            }
        )
    }

    // Fills the panel with the country and code returned by the bet converter
    private fun onConverterResult(activityResult: ActivityResult) {
        // A cancelled result, or one with no data intent or no extra, leaves the panel unchanged.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val intent = activityResult.data
            if (intent != null) {
                val result = intent.getParcelableExtra<BetConversionResult>(KEY_EXTRA_RESULT)
                if (result != null) {
                    bookingCodePanel.setCountryAndCode(result.country, result.shareCode)
                }
            }
        }
    }

    // Hands the share link, text and image path back to the caller
    private fun shareBookingCode(result: BookingCodeResult) {
        val bookingCode = result.shareCode
        // Lowercasing with Locale.ENGLISH keeps the query the same whatever the device locale is;
        // for example, "KE" becomes "ke".
        val courtyCode = result.country.code
        val url = "https://www.share.example/?shareCode=$bookingCode&c=${courtyCode.lowercase(Locale.ENGLISH)}"
        val bundle = bundleOf(
            KEY_ACTION to ACTION_BOOKING,
            KEY_FILE_PATH to result.filePath,
            KEY_SHARED_CONTENT to (result.shareText + " \n" + url)
        )
        setFragmentResult(REQUEST_CODE_BOOKING_CODE, bundle)
        // The result is stored first and is delivered to the host's listener once the host is
        // started, even though the sheet is closed right away.
        dismiss()
    }
}
