/*
 * True when the button layout shows a button or its checkbox prompt passes f_2.e; a null layout
 * gives false.
 */
package dialogs2

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout

import m5.f_2

fun DialogActionButtonLayout?.hasVisibleButtons(): Boolean {
    return this?.run {
        visibleButtons.isNotEmpty() || f_2.e(checkBoxPrompt)
    } ?: false
}
