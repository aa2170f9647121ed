/*
 * A header row for a favoured team, built from tournament data; it reuses the league header layout
 * and fills in the name, the row click listener and the logo loaded by Glide.
 */
package app.listitem

import android.view.View
import app.model.TournamentData
import com.bumptech.glide.Glide
import com.dorrimex.android.livescore.databinding.FavorListHeaderBinding
import common.ui.BaseBindingItem
import common.ui.BindingViewHolder
import com.dorrimex.android.livescore.R

class FavorTeamHeader(
    private val favorTeamData: TournamentData,
    val onHeaderClickListener: View.OnClickListener?
) : BaseBindingItem<FavorListHeaderBinding>(
    R.layout.favor_list_header, FavorListHeaderBinding::bind
) {

    override fun bindViewHolder(viewHolder: BindingViewHolder<FavorListHeaderBinding>, position: Int) {
        viewHolder.binding.name.text = favorTeamData.name
        viewHolder.itemView.setOnClickListener(onHeaderClickListener)

        // Glide shows the placeholder flag until this logo arrives, which replaces whatever image
        // the recycled row held.
        Glide.with(viewHolder.itemView.context).load(favorTeamData.logoUri)
            .placeholder(R.drawable.slc_empty_flag_sporty).into(viewHolder.binding.flag)
    }
}
