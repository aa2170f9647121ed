/*
 * Adds small helpers over AppCompatEditText for the bio and report fields: an emptiness check, a
 * watcher hook and a minimum line count.
 */
package com.dorrimex.android.common.widget

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The multi-line text field of the bio and report screens, with its error shown on the field. */
class BioEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /**
     * Blank counts as empty, so text of only spaces or newlines returns true.
     */
    fun isTextEmpty(): Boolean = text.isNullOrBlank()

    fun addTextWatcher(watcher: TextWatcher) = addTextChangedListener(watcher)

    /**
     * This passes the count to setMinLines, which sets the field's minimum height in lines.
     */
    fun setMinLine(lines: Int) = setMinLines(lines)
}
