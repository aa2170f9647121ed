/*
 * Makes every item built on BindingItem write its own row binding.
 */
package common.ui

import android.view.View
import androidx.viewbinding.ViewBinding

/** A binding item that must fill its rows in bindViewHolder. */
abstract class BaseBindingItem<VB : ViewBinding>(layoutRes: Int, binder: (View) -> VB) :
    BindingItem<VB>(layoutRes, binder) {

    /**
     * Declaring this again as abstract means a subclass can't rely on a bindViewHolder inherited
     * from BindingItem.
     */
    abstract override fun bindViewHolder(viewHolder: BindingViewHolder<VB>, position: Int)
}
