/*
 * Hides the soft keyboard, either directly or whenever a given view is first pressed.
 */
package app.common

import android.view.View
import app.ui.ext.ViewUtils

object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(view: View) = ViewUtils.hideKeyboard(view)

    /** Hides the keyboard as soon as the view is pressed, before its click runs. */
    @JvmStatic
    fun attach(view: View) = view.setOnTouchListener { v, event ->
        if (event.action == android.view.MotionEvent.ACTION_DOWN) hideKeyboard(v)
        // Returning false leaves the touch unconsumed, so the view still gets its click.
        false
    }
}
