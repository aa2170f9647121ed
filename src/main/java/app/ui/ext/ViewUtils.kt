/*
 * Static helpers, callable from Java through @JvmStatic, that set visibility, close the soft
 * keyboard and jump a list to its first row.
 */
package app.ui.ext

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView

/** Visibility and keyboard helpers for views. */
object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Hides the view but keeps its space. */
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.INVISIBLE
    }

    /** Hides the view so that it takes no space. */
    @JvmStatic
    fun gone(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Same as gone: the view takes no space.
     */
    @JvmStatic
    fun collapse(view: View) = gone(view)

    @JvmStatic
    fun hideKeyboard(view: View) {
        // Asks for the keyboard of the window this view belongs to to close.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun scrollToTop(recyclerView: RecyclerView) {
        // Jumps straight to the first row, without animation.
        recyclerView.scrollToPosition(0)
    }
}
