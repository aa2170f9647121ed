package app.dialog

import android.widget.CheckBox
import b5.MaterialDialog

public fun MaterialDialog.getCheckBoxPrompt(): CheckBox {
    // Fails when the dialog's view has no buttons layout, rather than returning null.
    return view.buttonsLayout?.checkBoxPrompt ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
}
