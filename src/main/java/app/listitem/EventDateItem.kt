/*
 * A list row that shows one date string as its title; binding only copies the text, so each rebind
 * of a recycled view overwrites the previous date.
 */
package app.listitem

import com.dorrimex.android.livescore.databinding.MatchListDateItemBinding
import common.ui.BaseBindingItem
import common.ui.BindingViewHolder
import com.dorrimex.android.livescore.R

class EventDateItem(
    private val eventDate: String
) : BaseBindingItem<MatchListDateItemBinding>(
    R.layout.match_list_date_item, MatchListDateItemBinding::bind
) {
    override fun bindViewHolder(viewHolder: BindingViewHolder<MatchListDateItemBinding>, position: Int) {
        viewHolder.binding.dateTitle.text = eventDate
    }
}
