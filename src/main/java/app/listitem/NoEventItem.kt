/*
 * Renders an empty-state row whose button label is the given text; tapping the button calls the
 * optional OnNoEventClickListener.
 */
package app.listitem

import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.databinding.NoEventItemBinding
import common.ui.BindingItem
import common.ui.BindingViewHolder

internal class NoEventItem(
    val noEventText: String,
    val noEventClickListener: OnNoEventClickListener? = null
) : BindingItem<NoEventItemBinding>(R.layout.no_event_item, NoEventItemBinding::bind) {
    override fun bindViewHolder(viewHolder: BindingViewHolder<NoEventItemBinding>, position: Int) {
        viewHolder.binding.noEventButton.text = noEventText
        // A new lambda is set on each bind and reads the listener at tap time, so with no listener
        // the tap does nothing.
        viewHolder.binding.noEventButton.setOnClickListener {
            noEventClickListener?.onClick()
        }
    }

    interface OnNoEventClickListener {
        fun onClick()
    }
}
