/*
 * A collapsible league header inside a Groupie expandable group. The group is handed in through
 * setExpandableGroup. Binding draws the league name, the match count and the logo, and picks the
 * expand icon from the group's state. A click on the row toggles the group, reports the new state
 * to expandClickCallback, and redraws the icon.
 */
package app.listitem

import android.view.View
import app.callbacks.ResultCallback
import com.bumptech.glide.Glide
import com.dorrimex.android.livescore.databinding.MatchListHeaderBinding
import common.ui.BaseBindingItem
import common.ui.BindingViewHolder
import com.dorrimex.android.livescore.R
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem

class MatchListHeader(
    val leagueName: String,
    val logoUrl: String,
    val count: String,
    val expandClickCallback: ResultCallback,
    val id: String? = null
) : BaseBindingItem<MatchListHeaderBinding>(
    R.layout.match_list_header, MatchListHeaderBinding::bind
), ExpandableItem {
    /**
     * Set through ExpandableItem before binding; binding or clicking first throws on the
     * uninitialized lateinit.
     */
    private lateinit var expandableGroup: ExpandableGroup
    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        expandableGroup = onToggleListener
    }

    override fun bindViewHolder(viewHolder: BindingViewHolder<MatchListHeaderBinding>, position: Int) {
        val expandIcon = viewHolder.binding.expandIcon
        expandIcon.setImageResource(
            if (this.expandableGroup.isExpanded) R.drawable.slc_ic_less_s else R.drawable.slc_ic_more_s
        )

        viewHolder.binding.leagueName.text = leagueName
        viewHolder.binding.leagueCount.text = count
        // The lambda captures this holder, so a click updates the icon on the view it was bound
        // to.
        viewHolder.itemView.setOnClickListener { view -> onHeaderClick(viewHolder, view) }

        Glide.with(viewHolder.itemView.context).load(logoUrl)
            .placeholder(R.drawable.slc_empty_flag_sporty).into(viewHolder.binding.headerFlag)
    }

    private fun onHeaderClick(
        viewHolder: BindingViewHolder<MatchListHeaderBinding>,
        view: View
    ) {
        // The toggle comes first so that the callback and the icon both see the new state; for
        // example, one click on a collapsed header reports true and shows the "less" icon.
        expandableGroup.onToggleExpanded()

        expandClickCallback.onExpandClick(
            leagueName, expandableGroup.isExpanded, id
        )

        val expandIcon = viewHolder.binding.expandIcon
        expandIcon.setImageResource(
            if (expandableGroup.isExpanded) R.drawable.slc_ic_less_s else R.drawable.slc_ic_more_s
        )
    }
}
