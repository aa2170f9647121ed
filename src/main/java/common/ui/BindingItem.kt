/*
 * Base Groupie item that wraps each inflated row view in a view binding through the supplied
 * binder function, and routes Groupie's bind call to bindViewHolder for subclasses to override.
 */
package common.ui

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item

abstract class BindingItem<VB : ViewBinding>(
    private val layoutRes: Int,
    private val binder: (View) -> VB
) : Item<BindingViewHolder<VB>>() {

    override fun layoutResId(): Int = layoutRes

    override fun createViewHolder(itemView: View): BindingViewHolder<VB> {
        return BindingViewHolder(binder.invoke(itemView))
    }

    open fun bindViewHolder(viewHolder: BindingViewHolder<VB>, position: Int) {}

    override fun bind(viewHolder: BindingViewHolder<VB>, position: Int) = bindViewHolder(viewHolder, position)
}
