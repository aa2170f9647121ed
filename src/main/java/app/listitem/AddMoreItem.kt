/*
 * Binds a row showing the given text; taps on the whole row go to the listener.
 */
package app.listitem

import android.view.View
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.databinding.SlcAddMoreItemBinding
import common.ui.BindingItem
import common.ui.BindingViewHolder

class AddMoreItem(
    private val addText: String,
    private val clickListener: View.OnClickListener?
) :
    BindingItem<SlcAddMoreItemBinding>(R.layout.slc_add_more_item, SlcAddMoreItemBinding::bind) {

    override fun bind(viewHolder: BindingViewHolder<SlcAddMoreItemBinding>, position: Int) {
        viewHolder.binding.addMoreText.text = addText
        // Set on every bind, so a null listener clears one left from a recycled row.
        viewHolder.itemView.setOnClickListener(clickListener)
    }
}
