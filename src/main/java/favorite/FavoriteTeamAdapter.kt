/*
 * Team favorites adapter that binds each FavoriteData through TeamViewHolder.setData. A non-null
 * callback is copied into each holder as it is created, so taps from any row report to the
 * adapter's owner.
 */
package favorite

import android.view.ViewGroup
import app.favorites.FavoriteCallback
import com.dorrimex.android.common.data.FavoriteData
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.ui.favorite.viewholder.TeamViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter

class FavoriteTeamAdapter(callback: FavoriteCallback?) :
    BaseQuickAdapter<FavoriteData, TeamViewHolder>(
        R.layout.pf_item_team, null
    ) {
    val callback = callback
    override fun convert(holder: TeamViewHolder, data: FavoriteData) {
        data?.let {
            holder.setData(it)
        }
    }

    /**
     * Wiring happens at creation only, so every holder shares the single callback given to the
     * constructor.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): TeamViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        callback?.let {
            holder.callback = it
        }
        return holder
    }
}
