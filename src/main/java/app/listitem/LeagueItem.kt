/*
 * Binds a selectable league row: it shows the league name, marks the root selected when the
 * predicate accepts this league, and routes row taps to the listener.
 */
package app.listitem

import android.view.View
import app.matchlist.LeagueDataPredicate
import app.model.FavorLeague
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.databinding.WindowSelectLeagueItemBinding
import common.ui.BindingItem
import common.ui.BindingViewHolder

class LeagueItem(
    private val leagueData: FavorLeague,
    private val clickListener: View.OnClickListener?,
    private val listener: LeagueDataPredicate
) : BindingItem<WindowSelectLeagueItemBinding>(R.layout.window_select_league_item, WindowSelectLeagueItemBinding::bind) {


    override fun bind(viewHolder: BindingViewHolder<WindowSelectLeagueItemBinding>, position: Int) {
        viewHolder.binding.run {
            sportName.text = leagueData.name
            viewHolder.itemView.setOnClickListener(clickListener)
            // Recomputed on each bind, so selection follows the predicate's answer at rebind time.
            viewHolder.root.isSelected = listener.test(leagueData)
        }
    }


    override fun unbind(viewHolder: BindingViewHolder<WindowSelectLeagueItemBinding>) {
        // Removes the tap listener before release so a recycled view does not call it.
        viewHolder.itemView.setOnClickListener(null)
        super.unbind(viewHolder)
    }
}
