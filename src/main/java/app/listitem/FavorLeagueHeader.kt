/*
 * A list header row for a favoured league: binding writes the league name, attaches the given
 * click listener to the whole row, and loads the league logo into the flag view with Glide.
 */
package app.listitem

import android.view.View
import app.model.FavorLeague
import com.bumptech.glide.Glide
import com.dorrimex.android.livescore.databinding.FavorListHeaderBinding
import common.ui.BaseBindingItem
import common.ui.BindingViewHolder
import com.dorrimex.android.livescore.R

class FavorLeagueHeader(
    private val favorLeagueData: FavorLeague,
    val onItemClickListener: View.OnClickListener?
) : BaseBindingItem<FavorListHeaderBinding>(
    R.layout.favor_list_header, FavorListHeaderBinding::bind
) {

    override fun bindViewHolder(viewHolder: BindingViewHolder<FavorListHeaderBinding>, position: Int) {
        viewHolder.binding.name.text = favorLeagueData.name
        // A null listener is passed through too, which clears any listener a recycled row still
        // carries.
        viewHolder.itemView.setOnClickListener(onItemClickListener)

        Glide.with(viewHolder.itemView.context).load(favorLeagueData.logoUri)
            .placeholder(R.drawable.slc_empty_flag_sporty).into(viewHolder.binding.flag)
    }
}
