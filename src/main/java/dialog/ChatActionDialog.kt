/*
 * Builds an AlertDialog from a Type, which supplies the message, the confirm label and whether
 * there is a Cancel button, then keeps the dialog for reuse. The message is fixed on the first
 * show. Later calls show the same dialog, so a different name passed then never appears. hide only
 * dismisses the dialog, so a later show can bring it back.
 */
package dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.dorrimex.chat.R

/**
 * A group chat's notice: that the user is no longer a member (ERROR, dismissed with OK), or a
 * question: leave the group (LEAVE), remove the named member (REMOVE). onYes runs on confirm, onNo
 * on Cancel, onDismiss when the dialog is closed otherwise.
 */
class ChatActionDialog(
    private val context: Context,
    private val type: Type,
    private val onYes: () -> Unit,
    private val onNo: () -> Unit = {},
    private val onDismiss: () -> Unit = {}
) {

    // When asks is true, a Cancel button that calls onNo is added. ERROR has no Cancel, so it
    // closes only through OK or by being cancelled.
    enum class Type(@StringRes val message: Int, @StringRes val confirm: Int, val asks: Boolean) {
        ERROR(R.string.cht_not_a_member, android.R.string.ok, false),
        LEAVE(R.string.cht_dialog_leave_group, R.string.common_leave, true),
        REMOVE(R.string.cht_dialog_remove_member, R.string.cht_remove, true)
    }

    // Null until the first show. After that it always holds the same dialog.
    private var dialog: AlertDialog? = null

    /** Shows the dialog, made on the first call; name fills the message where it names a user. */
    fun show(name: String? = null) {
        val shown = dialog ?: AlertDialog.Builder(context)
            .setMessage(context.getString(type.message, name.orEmpty()))
            .setPositiveButton(type.confirm) { _, _ -> onYes() }
            .apply { if (type.asks) setNegativeButton(R.string.scw_cancel) { _, _ -> onNo() } }
            .setOnCancelListener { onDismiss() }
            .create()
        dialog = shown
        shown.show()
    }

    fun hide() {
        // Does nothing if show was never called.
        dialog?.dismiss()
    }
}
