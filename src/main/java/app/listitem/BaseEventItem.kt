/*
 * Lets tennis rows implement bindStatus while the base match row calls bindStatusText; the
 * override only forwards the call.
 */
package app.listitem

import android.view.View
import androidx.viewbinding.ViewBinding
import common.ui.BindingViewHolder

/**
 * A match row that fills itself in bind and shows its time or status line through bindStatus: the
 * tennis rows of the match list.
 */
abstract class BaseEventItem<VB : ViewBinding>(layoutRes: Int, binder: (View) -> VB) :
    BaseMatchItem<VB>(layoutRes, binder) {

    abstract fun bindStatus(viewHolder: BindingViewHolder<VB>)

    override fun bindStatusText(viewHolder: BindingViewHolder<VB>) = bindStatus(viewHolder)
}
