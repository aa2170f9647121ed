/*
 * Builds a Toast without showing it, so the caller must still call show(). Its view is a TextView
 * holding the message with the optional icon on its left, padded 12dp above and below and 24dp at
 * each side. The text sits on a GradientDrawable in the given colour, and every size is in dp
 * multiplied by the screen density.
 */
package toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

/** Builds toasts in the app's own look: coloured text on a coloured, optionally rounded, card. */
object ToastMaker {
    fun make(
        context: Context,
        message: CharSequence,
        icon: Drawable?,
        backgroundColor: Int,
        textColor: Int,
        duration: Int,
        centered: Boolean,
        rounded: Boolean
    ): Toast {
        val density = context.resources.displayMetrics.density
        val text = TextView(context).apply {
            this.text = message
            setTextColor(textColor)
            setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            // At density 2.0 this is 24 px, giving 48 px on each side and 24 px above and below.
            val padding = (12 * density).toInt()
            setPadding(padding * 2, padding, padding * 2, padding)
            background = GradientDrawable().apply {
                setColor(backgroundColor)
                if (rounded) cornerRadius = 8 * density
            }
        }
        return Toast(context).apply {
            @Suppress("DEPRECATION")
            view = text
            this.duration = duration
            if (centered) setGravity(Gravity.CENTER, 0, 0)
        }
    }
}
