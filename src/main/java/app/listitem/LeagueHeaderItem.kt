/*
 * Binds a collapsible league header row: it shows the league name and count, and each tap toggles
 * the owning expandable group, reports the new state to the callback and swaps the expand icon.
 */
package app.listitem

import android.view.View
import app.callbacks.ResultCallback
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.databinding.MatchListHeaderGrayBinding
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import common.ui.BindingItem
import common.ui.BindingViewHolder

class LeagueHeaderItem(
    private val leagueName: String,
    private val count: String,
    private val expandClickCallback: ResultCallback
) : BindingItem<MatchListHeaderGrayBinding>(R.layout.match_list_header_gray, MatchListHeaderGrayBinding::bind),
    ExpandableItem {

    /**
     * Set by the owning ExpandableGroup; bind and clicks read it, so binding before the item joins
     * a group throws.
     */
    private lateinit var expandableGroup: ExpandableGroup

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        expandableGroup = onToggleListener
    }

    /**
     * Toggles before reading isExpanded, so a collapsed group reports true to the callback and
     * gets the less icon.
     */
    private fun onHeaderClick(viewHolder: BindingViewHolder<MatchListHeaderGrayBinding>, view: View) {
        expandableGroup.onToggleExpanded()
        expandClickCallback.onExpandClick(leagueName, expandableGroup.isExpanded,null)
        viewHolder.binding.expandIcon.setImageResource(
            if (expandableGroup.isExpanded)
                R.drawable.slc_ic_less_s
            else
                R.drawable.slc_ic_more_s
        )
    }

    override fun bind(viewHolder: BindingViewHolder<MatchListHeaderGrayBinding>, position: Int) {

        viewHolder.binding.run {
            expandIcon.setImageResource(
                if (expandableGroup.isExpanded)
                    R.drawable.slc_ic_less_s
                else
                    R.drawable.slc_ic_more_s
            )
            // The qualifier is needed because the binding's leagueName view shadows the property
            // inside run.
            leagueName.text = "${this@LeagueHeaderItem.leagueName} $count"
            viewHolder.itemView.setOnClickListener { view -> onHeaderClick(viewHolder,view) }
        }

    }
}
