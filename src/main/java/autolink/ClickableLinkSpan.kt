/*
 * Clickable span whose text colour follows the mutable pressed flag, which the touch handler
 * toggles; drawing always turns off underline and background highlight.
 */
package autolink

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ClickableLinkSpan(private val normalTextColor: Int, private val pressedTextColor: Int) : ClickableSpan() {

    var pressed: Boolean = false

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        val textColor = if (pressed) pressedTextColor else normalTextColor
        textPaint.apply {
            isAntiAlias = true
            color = textColor
            isUnderlineText = false
            bgColor = 0
        }
    }
}
