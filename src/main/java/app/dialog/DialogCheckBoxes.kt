/*
 * Extension on MaterialDialog that returns the checkbox prompt from its buttons layout. It throws
 * IllegalStateException when the dialog has no buttons layout.
 */
package app.dialog

import android.widget.CheckBox
import com.afollestad.materialdialogs.MaterialDialog

public fun MaterialDialog.getCheckBoxPrompt(): CheckBox {
    return view.buttonsLayout?.checkBoxPrompt ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
}
