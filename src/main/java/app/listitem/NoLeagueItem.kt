/*
 * Writes the text passed to the constructor into the row's text view on every bind; the row sets
 * no click handling.
 */
package app.listitem

import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.databinding.NoLeagueItemBinding
import common.ui.BindingItem
import common.ui.BindingViewHolder

internal class NoLeagueItem(
    private val noEventText: String
) : BindingItem<NoLeagueItemBinding>(R.layout.no_league_item, NoLeagueItemBinding::bind) {
    override fun bindViewHolder(viewHolder: BindingViewHolder<NoLeagueItemBinding>, position: Int) {
        viewHolder.binding.noEventText.text = noEventText
    }
}
