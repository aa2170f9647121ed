package common.ui

import android.widget.Toast
import app.context.AppContext
import com.dorrimex.android.common.R

/** Shows short messages as toasts. */
object ToastHelper {
    /** Callers reach the helper as ToastHelper.instance. */
    @JvmField
    val instance = this

    @JvmStatic
    fun showMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(AppContext.context, message, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun showToast(message: String?) = showMessage(message)

    @JvmStatic
    fun show(message: String?) = showMessage(message)

    @JvmStatic
    fun showClipboardToast() = showMessage(AppContext.context.getString(R.string.scw_copied))
}
