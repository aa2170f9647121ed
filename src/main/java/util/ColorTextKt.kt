/*
 * Returns a SpannableString copy of the text carrying one foreground-colour span, with the colour
 * resource resolved through ContextCompat.
 */
package util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The text in one colour, for dialogs whose message and buttons take styled text. */
fun colorText(context: Context, text: CharSequence, @ColorRes color: Int): CharSequence =
    SpannableString(text).apply {
        // The span covers 0 to length, so all of the text is coloured; its exclusive ends leave
        // text inserted later at either edge uncoloured.
        setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
