/*
 * Builds a form for entering a booking code and choosing a country, and reports the user's actions
 * through BookingCodeListener. The init block inflates the layout and looks up nextButton and
 * clearAllButton before the helper methods run, because the text watcher and updateNextButtonState
 * use them. Each edit hides the error, shows the clear button only when there is text, and enables
 * Next only when the text is not blank. Next passes the selected country and the upper-cased code
 * to listener, and a tappable converter link calls onConverterClick.
 */
package com.dorrimex.bookingcode.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.dorrimex.bookingcode.R

import country.Country

import adapter.CountryAdapter

import app.common.InputFilters

import app.ui.ext.SpanBuilder
import app.ui.ext.isTextBlank

import java.util.Locale

class BookingCodePanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val errorMessageView: TextView
    private val nextButton: TextView
    lateinit var inputField: AppCompatEditText
    lateinit var countrySpinner: AppCompatSpinner
    /**
     * This list order fixes the spinner positions, and setCountryAndCode selects by index into it.
     * For example, Ghana selects position 2.
     */
    val countries = listOf(Country.Kenya, Country.Nigeria, Country.Ghana, Country.Zambia, Country.Tanzania)
    private val clearAllButton: ImageView

    /**
     * May be null, in which case link taps and Next clicks update nothing outside the panel.
     */
    var listener: BookingCodeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.sbc_booking_code_panel, this, true)
        errorMessageView = findViewById(R.id.tv_error_msg)
        nextButton = findViewById(R.id.btn_next)
        nextButton.setOnClickListener(this)
        clearAllButton = findViewById(R.id.btn_clear_all)
        clearAllButton.setOnClickListener(this)
        initConverterLink(this)
        initCountrySpinner(this)
        initInputField(this)
        // Must run after initInputField, because inputField is lateinit and reading it earlier
        // throws.
        updateNextButtonState()
    }

    /**
     * Null hides the view. Any other string, including an empty one, shows it with that text.
     */
    private fun setErrorMsg(msg: String?) {
        if (msg == null)
            errorMessageView.visibility = GONE
        else {
            errorMessageView.visibility = VISIBLE
            errorMessageView.text = msg
        }
    }

    private fun initCountrySpinner(root: View) {
        countrySpinner = root.findViewById<AppCompatSpinner>(R.id.booking_country_spin).apply {
            this.adapter = CountryAdapter(context, objects = countries)
        }
    }

    private fun initInputField(root: View) {
        inputField = root.findViewById<AppCompatEditText>(R.id.et_booking_code).apply {
            // Assigning filters replaces any input filters set in the layout.
            filters = InputFilters.createAlphanumericFilters(15)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Fires on every change, including setText from setCountryAndCode and clear from
                // the clear button, so those paths also reset the error, the clear button and
                // Next.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (TextUtils.isEmpty(s)) clearAllButton.visibility = GONE else clearAllButton.visibility = VISIBLE
                    setErrorMsg(null)
                    updateNextButtonState()
                }
            })
        }
    }

    private fun initConverterLink(root: View) {
        val text = context.getString(R.string.sbc_try_sportybet_converter)
        val span = SpannableString(text)
        val span1 = object : ClickableSpan() {
            // With no listener set, the tap is ignored, and the elvis yields Unit to fit the
            // expression body.
            override fun onClick(widget: View) = listener?.onConverterClick() ?: Unit
        }
        span.apply {
            val end = length
            // All four spans cover the whole string, from 0 to its length, so the entire text is
            // the link.
            setSpan(span1, 0, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(BackgroundColorSpan(Color.WHITE), 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.sporty_green)), 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        root.findViewById<TextView>(R.id.txt_try_sporty_bet_converter).apply {
            this.text = span
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun updateNextButtonState() {
        nextButton.isEnabled = !inputField.isTextBlank
    }

    /**
     * Setting the code fires the text watcher. A country not in countries leaves the spinner on
     * its current selection.
     */
    fun setCountryAndCode(country: Country, code: String) {
        inputField.setText(SpanBuilder.build(code))
        if (countries.contains(country)) {
            countrySpinner.setSelection(countries.indexOf(country))
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_next -> {
                // The cast relies on the adapter holding Country items, as set up in
                // initCountrySpinner.
                val country = countrySpinner.selectedItem as Country
                // Locale.ENGLISH keeps the upper-casing independent of the device locale, so "i"
                // becomes "I" even under a Turkish locale.
                listener?.onSubmit(country, inputField.text.toString().uppercase(Locale.ENGLISH))
            }
            R.id.btn_clear_all -> {
                // Clearing fires the text watcher, which hides the clear button and disables Next.
                inputField.text?.clear()
            }
        }
    }

    /**
     * Implemented by the host to receive the converter link tap and the submitted country and
     * booking code.
     */
    interface BookingCodeListener {
        fun onConverterClick()
        fun onSubmit(country: Country, bookingCode: String)
    }

}
