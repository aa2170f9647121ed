/*
 * Holds the list given to setItems and redraws every row on each call. Each SelectionItemView
 * shows the outcome's description and odds, the two team names and the market.
 */
package selection

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrimex.bookingcode.data.Selection
import com.dorrimex.bookingcode.ui.SelectionItemView

/** The selections of a converted bet, one SelectionItemView row each: pick, odds, match and market. */
class SelectionAdapter : RecyclerView.Adapter<SelectionAdapter.Holder>() {

    private var items: List<Selection> = emptyList()

    class Holder(val view: SelectionItemView) : RecyclerView.ViewHolder(view)

    fun setItems(selections: List<Selection>) {
        // The list is kept as passed, not copied, and notifyDataSetChanged rebinds all rows.
        items = selections
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(SelectionItemView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val selection = items[position]
        holder.view.game.text = selection.outcome.desc
        holder.view.odds.text = selection.outcome.odds
        // A missing team name prints as empty; for example, a null away team with home team A
        // gives "A vs ".
        holder.view.teamName.text = "${selection.event.homeTeamName ?: ""} vs ${selection.event.awayTeamName ?: ""}"
        holder.view.market.text = selection.market.desc
    }

    override fun getItemCount() = items.size
}
