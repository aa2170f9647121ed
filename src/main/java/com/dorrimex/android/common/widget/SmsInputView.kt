/*
 * Makes the six-digit code field. A number input type and a LengthFilter cap the text at six. A
 * TextWatcher set up in init passes each change to the optional InputListener and signals
 * completion when the length reaches six. onDraw paints six equal boxes in the one fill color
 * before the normal text drawing, so the digits appear over them. The field holds at most one
 * listener; a new one replaces the old.
 */
package com.dorrimex.android.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The OTP field: digits only, up to six, drawn over six boxes whose fill shows the normal or the
 * error state. The listener hears every change and when the last digit is typed.
 */
class SmsInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    interface InputListener {
        fun onInputChanged(code: CharSequence)
        fun onInputTextChanged(code: CharSequence)
        fun onInputFinished()
    }

    /**
     * This one count sets the length filter, the completion check and the number of boxes drawn,
     * so changing it changes all three together.
     */
    private val boxCount = 6
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var inputListener: InputListener? = null

    /**
     * This is never null: with no text, it is an empty string.
     */
    val currentNumber: CharSequence
        get() = text ?: ""

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // Longer input, such as pasted text, is cut to six characters by the filter.
        filters = arrayOf(InputFilter.LengthFilter(boxCount))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each change calls onInputTextChanged, then onInputChanged, with the same text. For
            // example, "1234" makes both calls and nothing else, while "123456" also calls
            // onInputFinished. Deleting a digit and typing it again fires finished a second time.
            override fun afterTextChanged(s: Editable?) {
                val code = s ?: ""
                inputListener?.onInputTextChanged(code)
                inputListener?.onInputChanged(code)
                if (code.length == boxCount) inputListener?.onInputFinished()
            }
        })
    }

    fun setBoxFillColor(color: Int) {
        // This color fills all six boxes the next time onDraw runs.
        boxPaint.color = color
    }

    fun setInputListener(listener: InputListener) {
        inputListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        // Example with width 480: gap = 480 / 48 = 10 and box = (480 − 50) / 6 ≈ 71.67. The lefts
        // then step by about 81.67, and the last box ends at 480.
        val gap = width / (boxCount * 8f)
        val box = (width - gap * (boxCount - 1)) / boxCount
        for (i in 0 until boxCount) {
            val left = i * (box + gap)
            canvas.drawRect(left, 0f, left + box, height.toFloat(), boxPaint)
        }
        // super runs after the boxes, so the digits are drawn on top of them.
        super.onDraw(canvas)
    }
}
