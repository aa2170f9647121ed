/*
 * A span that calls a no-argument callback on click and leaves its text color unchanged, only
 * dropping the underline.
 */
package app.ui.ext

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class TextClickableSpan(
    private val onTextClickListener: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onTextClickListener.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
