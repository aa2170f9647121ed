package widget

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.dorrimex.chat.R

/**
 * Asks to confirm an action on a named user (removing a member from a group): onYes runs on
 * confirm, onNo on cancel, onDismiss when the dialog is closed otherwise.
 */
class ConfirmDialog(
    private val context: Context,
    private val type: Type,
    private val onYes: () -> Unit,
    private val onNo: () -> Unit,
    private val onDismiss: () -> Unit
) {

    enum class Type(@StringRes val message: Int, @StringRes val confirm: Int) {
        REMOVE(R.string.cht_dialog_remove_member, R.string.cht_remove)
    }

    fun show(name: String?) {
        AlertDialog.Builder(context)
            .setMessage(context.getString(type.message, name.orEmpty()))
            .setPositiveButton(type.confirm) { _, _ -> onYes() }
            .setNegativeButton(R.string.scw_cancel) { _, _ -> onNo() }
            .setOnCancelListener { onDismiss() }
            .show()
    }
}
