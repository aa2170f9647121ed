/*
 * Turns AppCompatEditText into a masked password field with two emptiness checks, a watcher hook
 * and a clear action.
 */
package com.dorrimex.android.common.widget

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The password field of the sign-in, reset and change-password screens: masked text, with its error shown on the field. */
class PasswordEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    init {
        // Combining the text class with the password variation masks the typed characters.
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    /**
     * Only truly empty text counts here, so "  " is not empty.
     */
    fun isEmpty(): Boolean = text.isNullOrEmpty()

    /** Nothing typed yet, so there is no password to send. */
    fun isInvalid(): Boolean = text.isNullOrBlank()

    fun addTextWatcher(watcher: TextWatcher) = addTextChangedListener(watcher)

    /**
     * Setting empty text also notifies any added watchers.
     */
    fun clearText() = setText("")
}
