package app.ui.ext

import android.widget.TextView

/**
 * False until the view has been laid out, since lineCount is not meaningful before then.
 */
fun TextView.exceedsMaxLines(maxLines: Int): Boolean {
    return layout != null && lineCount > maxLines
}
