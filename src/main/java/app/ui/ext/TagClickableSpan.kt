/*
 * A span that hands its tag to a callback on click and draws its text in an app color, not
 * underlined.
 */
package app.ui.ext

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.context.AppContext
import com.dorrimex.android.common.R

open class TagClickableSpan(
    private val tag: String,
    private val onTagClickListener: (String) -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onTagClickListener.invoke(tag)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Resolved from the application context on every draw.
        ds.color = ContextCompat.getColor(AppContext.instance.context, R.color.sporty_green)
        ds.isUnderlineText = false
    }
}
