package app.common

import android.view.View
import app.ui.ext.ViewUtils

object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(view: View) = ViewUtils.hideKeyboard(view)
}
