/*
 * Shows the details of a converted bet. The companion's start method puts a ConversionResult into
 * the launch intent as an extra, and onCreate reads it back to fill the selection list and the
 * booking-code line. If the extra is missing, the list stays empty and the code text is left as
 * the layout sets it. The toolbar's cancel button closes the screen.
 */
package com.dorrimex.bookingcode.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import analytics3.Analytics
import analytics3.AnalyticsEvent

import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.bookingcode.R
import com.dorrimex.bookingcode.data.ConversionResult
import app.bookingcode.binding.BetDetailsBinding

import selection.SelectionAdapter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BetDetailsActivity : SportyBaseActivity() {

    private lateinit var binding: BetDetailsBinding

    private fun onCloseClick(view: View) {
        finish()
    }

    companion object {
        private const val KEY_EXTRA_RESULT = "KEY_EXTRA_RESULT"

        /**
         * Puts the result under the same key that onCreate reads; ConversionResult has to be
         * parcelable to travel in the intent.
         */
        fun start(context: Context, result: ConversionResult) {
            val starter = Intent(context, BetDetailsActivity::class.java)
            starter.putExtra(KEY_EXTRA_RESULT, result)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView, and before any view is touched, because
        // later steps read its fields.
        binding = BetDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val mSelectionAdapter = SelectionAdapter()
        // This is null when the activity is opened without the extra, and then the whole block
        // below is skipped.
        val conversionResult = intent.getParcelableExtra<ConversionResult>(KEY_EXTRA_RESULT)
        if (conversionResult != null) {
            val country = conversionResult.betConversionResult.country
            mSelectionAdapter.setItems(conversionResult.selectionList)
            // The format string gets two arguments in order: the country code, then the share
            // code.
            binding.txtBookCode.text = getString(
                R.string.sbc_sportybet_country_bookcode,
                country.code,
                conversionResult.betConversionResult.shareCode
            )
        }
        // The method reference fits View.OnClickListener, and any click on this view finishes the
        // activity.
        binding.toolbarCancel.setOnClickListener(this::onCloseClick)
        binding.selectionList.adapter = mSelectionAdapter
        // Date shown is the moment the details screen is opened
        binding.txtDate.text =
            SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(Date(System.currentTimeMillis()))
        // This runs on every onCreate, so recreating the activity also sends the event again.
        Analytics.dispatch(AnalyticsEvent.BET_CONVERTER_DETAILS)
    }
}
