/*
 * Shows toasts through ToastMaker using the application context and the black_80 and white colors,
 * falling back to a generic string when the message is missing.
 */
package common.ui

import android.widget.Toast
import androidx.core.content.ContextCompat
import app.context.AppContext as ApplicationProxy
import com.dorrimex.android.common.R
import toast.ToastMaker

object ToastHelper {
    /** Callers reach the helper as ToastHelper.instance. */
    @JvmField
    val instance = this

    @JvmStatic
    fun showClipboardToast() {
        showToast(ApplicationProxy.context.getString(R.string.scw_clipboard_toast))
    }

    @JvmStatic
    fun showMessage(message: CharSequence?) {
        // Both null and empty text fall back to the scw_error_3 string, so a toast is always
        // shown.
        if (message.isNullOrEmpty()) {
            showToast(ApplicationProxy.context.getString(R.string.scw_error_3))
        } else {
            showToast(message)
        }
    }

    @JvmStatic
    fun showError(error: Throwable?) {
        // Passing null routes to the fallback message, so every error shows the same generic text.
        showMessage(null)
    }

    fun showToast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
        val context = ApplicationProxy.context
        val toast = ToastMaker.make(
            context, message, null,
            ContextCompat.getColor(context, R.color.black_80),
            ContextCompat.getColor(context, R.color.white),
            duration,
            false,
            true
        )
        toast.show()
    }
}
