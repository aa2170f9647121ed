package app.ui.ext

import android.view.View
import android.widget.TextView

/**
 * False until the view has been laid out, since lineCount is not meaningful before then.
 */
fun TextView.exceedsMaxLines(maxLines: Int): Boolean {
    return layout != null && lineCount > maxLines
}

/** Empties a recycled cell and hides it until it is filled again. */
fun TextView.reset() {
    text = ""
    visibility = View.GONE
}
