/*
 * EditText helpers: a blank check that ignores surrounding whitespace, and showing the soft
 * keyboard, focusing the field first and optionally moving the cursor to the end.
 */
package app.ui.ext

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

val EditText.isTextBlank: Boolean
    get() = text.toString().trim().isEmpty()

fun EditText.showSoftKeyboard(placeCursorAtTextEnd: Boolean = false) {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The focus and keyboard request are posted to run 50 ms later on the view's queue, not during
    // this call.
    postDelayed({
        showSoftKeyboardImmediately(this, inputMethodManager, placeCursorAtTextEnd)
    }, 50)
}

private fun showSoftKeyboardImmediately(
    editText: EditText,
    inputMethodManager: InputMethodManager,
    placeCursorAtTextEnd: Boolean,
) {
    editText.requestFocus()
    inputMethodManager.showSoftInput(editText, 0)
    if (placeCursorAtTextEnd) {
        editText.setSelection(editText.text.length)
    }
}
