/*
 * Shows a fixed message in a list row: the text given at construction is written into the row's
 * text view on every bind.
 */
package app.listitem

import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.databinding.NoDataItemBinding
import common.ui.BindingItem
import common.ui.BindingViewHolder

internal class NoDataItem(
    val text: String
) : BindingItem<NoDataItemBinding>(R.layout.no_data_item, NoDataItemBinding::bind) {
    override fun bindViewHolder(viewHolder: BindingViewHolder<NoDataItemBinding>, position: Int) {
        viewHolder.binding.noEventText.text = text
    }
}
