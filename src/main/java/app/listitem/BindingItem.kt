/*
 * Lets a subclass change the layout reported to the list by overriding getLayoutId, which
 * layoutResId returns in place of the constructor layout.
 */
package app.listitem

import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import common.ui.BaseBindingItem

abstract class BindingItem<VB : ViewBinding>(@field:LayoutRes val layoutRes: Int, bind: (View) -> VB) :
    BaseBindingItem<VB>(layoutRes, bind) {

    open fun getLayoutId(): Int = layoutRes

    override fun layoutResId(): Int = getLayoutId()
}
