/*
 * A LinearLayout row that inflates its item layout into itself. It shows one GenericOptionData as
 * a text label with its title, colour and alpha, and it forwards taps on that label to the given
 * callback.
 */
package com.dorrimex.android.common.fragment

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import core.GenericOptionData
import ui.common.GenericOptionsItemBinding
import androidx.core.content.ContextCompat

class GenericOptionsView(context: Context, genericOptionsData: GenericOptionData, onClickListener: () -> Unit) : LinearLayout(context) {

    private val binding = GenericOptionsItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        with(binding.textView) {
            text = genericOptionsData.title
            // titleColor is used as a colour resource id and resolved through ContextCompat.
            setTextColor(ContextCompat.getColor(context, genericOptionsData.titleColor))
            alpha = genericOptionsData.alpha
            setOnClickListener { onClickListener.invoke() }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This clears the listener on the row itself; the listener set on binding.textView in init
        // is a separate one.
        setOnClickListener(null)
    }
}
