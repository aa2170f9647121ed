package common.ui

import android.view.View
import androidx.viewbinding.ViewBinding

/** A binding item whose rows are filled in bindViewHolder. */
abstract class BaseBindingItem<VB : ViewBinding>(layoutRes: Int, binder: (View) -> VB) :
    BindingItem<VB>(layoutRes, binder) {

    abstract fun bindViewHolder(viewHolder: BindingViewHolder<VB>, position: Int)

    override fun bind(viewHolder: BindingViewHolder<VB>, position: Int) = bindViewHolder(viewHolder, position)
}
