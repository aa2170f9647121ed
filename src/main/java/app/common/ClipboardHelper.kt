/*
 * Puts text on the system clipboard as a plain-text clip with an empty label, and returns true on
 * every call without checking the outcome.
 */
package app.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.context.AppContext

object ClipboardHelper {
    @JvmStatic
    fun copyToClipboard(content: CharSequence): Boolean {
        val clipData = ClipData.newPlainText("", content)
        val clipboard = AppContext.context.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        clipboard.setPrimaryClip(clipData)
        return true
    }
}
