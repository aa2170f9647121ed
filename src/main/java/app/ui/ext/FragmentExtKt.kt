/*
 * Clears focus and hides the keyboard, returning the view that had focus or null, and adds this
 * fragment without a container, tagged by its class's simple name.
 */
package app.ui.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.common.KeyboardUtils

fun Fragment.clearFocusAndHideKeyboard(): View? {
    val focusedView = requireView().findFocus()
    focusedView?.clearFocus()
    focusedView?.let { KeyboardUtils.hideKeyboard(it) }
    return focusedView
}

fun Fragment.addFragment(fragmentManager: FragmentManager) {
    val ft = fragmentManager.beginTransaction()
    ft.add(this, this::class.simpleName)
    ft.commit()
}
