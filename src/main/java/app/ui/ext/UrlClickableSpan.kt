package app.ui.ext

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.context.AppContext
import com.dorrimex.android.common.R

/**
 * A span that hands its url to a callback on click and draws its text in an app color, not
 * underlined.
 */
open class UrlClickableSpan(
    private val url: String,
    private val onUrlClickListener: (String) -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onUrlClickListener.invoke(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Resolved from the application context on every draw.
        ds.color = ContextCompat.getColor(AppContext.instance.context, R.color.sporty_green)
        ds.isUnderlineText = false
    }
}
