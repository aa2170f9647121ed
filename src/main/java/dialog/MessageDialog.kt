/*
 * Builds its AlertDialog once, in the constructor, from the type's message and from whether an
 * onYes action was passed. Each show reuses that dialog.
 */
package dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.dorrimex.chat.R

/**
 * A chat screen's notice: too many or unsupported attachments (dismissed with OK), or leaving
 * while an image uploads (onYes runs on Exit).
 */
class MessageDialog(context: Context, type: Type, onYes: (() -> Unit)? = null) {

    enum class Type(@StringRes val message: Int) {
        ATTACHMENT_LIMIT(R.string.cht_dialog_attachment_limit),
        WRONG_FILE_FORMAT(R.string.cht_dialog_wrong_file_format),
        EXIT_UPLOAD(R.string.cht_dialog_exit_upload)
    }

    private val dialog: AlertDialog = AlertDialog.Builder(context).setMessage(type.message).apply {
        // The buttons depend on onYes, not on type. Example: EXIT_UPLOAD without onYes still shows
        // only OK, and ATTACHMENT_LIMIT with onYes shows Exit and Cancel.
        if (onYes == null) {
            setPositiveButton(android.R.string.ok, null)
        } else {
            setPositiveButton(R.string.cht_exit) { _, _ -> onYes() }
            // A null listener means Cancel only closes the dialog.
            setNegativeButton(R.string.scw_cancel, null)
        }
    }.create()

    fun show() = dialog.show()
}
