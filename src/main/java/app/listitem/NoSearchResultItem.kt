/*
 * Shows the given message in a row by writing it to the noEventText view on each bind.
 */
package app.listitem

import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.databinding.NoSearchResultItemBinding
import common.ui.BindingItem
import common.ui.BindingViewHolder

internal class NoSearchResultItem(
    val noEventText: String
) : BindingItem<NoSearchResultItemBinding>(R.layout.no_search_result_item, NoSearchResultItemBinding::bind) {

    /**
     * layoutRes repeats the layout id already passed to the BindingItem constructor; here it is a
     * plain property, not an override.
     */
    val layoutRes: Int
        get() = R.layout.no_search_result_item

    override fun bindViewHolder(viewHolder: BindingViewHolder<NoSearchResultItemBinding>, position: Int) {
        viewHolder.binding.noEventText.text = noEventText
    }
}
