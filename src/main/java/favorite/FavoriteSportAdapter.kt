/*
 * Sport favorites adapter that binds each FavoriteData through SportViewHolder.setData. It
 * implements LoadMoreModule so the base adapter can page in more rows. The constructor's callback
 * is stored as a public property and handed to each holder when that holder is first created.
 */
package favorite

import android.view.ViewGroup
import app.favorites.FavoriteCallback
import com.dorrimex.android.common.data.FavoriteData
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.ui.favorite.viewholder.SportViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Sport list that also implements LoadMoreModule; a null callback means no callback is set on holders.
 */
class FavoriteSportAdapter(val callback: FavoriteCallback?) :
    BaseQuickAdapter<FavoriteData, SportViewHolder>(
        R.layout.pf_item_sport, null
    ), LoadMoreModule {
    override fun convert(holder: SportViewHolder, data: FavoriteData) {
        data?.let {
            holder.setData(it)
        }
    }

    /**
     * Runs once per new holder, not per bind, so a recycled holder keeps the callback it received
     * at creation.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): SportViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        callback?.let {
            holder.callback = it
        }
        return holder
    }
}
