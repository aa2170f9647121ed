package dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.dorrimex.chat.R

/**
 * A group chat's notice: that the user is no longer a member (ERROR, dismissed with OK), or the
 * question whether to leave the group (LEAVE: onYes on Leave, onNo on Cancel, onDismiss otherwise).
 */
class ChatActionDialog(
    context: Context,
    type: Type,
    onYes: () -> Unit,
    onNo: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {

    enum class Type(@StringRes val message: Int, @StringRes val confirm: Int) {
        ERROR(R.string.cht_not_a_member, android.R.string.ok),
        LEAVE(R.string.cht_dialog_leave_group, R.string.common_leave)
    }

    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setMessage(type.message)
        .setPositiveButton(type.confirm) { _, _ -> onYes() }
        .apply { if (type == Type.LEAVE) setNegativeButton(R.string.scw_cancel) { _, _ -> onNo() } }
        .setOnCancelListener { onDismiss() }
        .create()

    fun show() = dialog.show()

    fun hide() = dialog.dismiss()
}
