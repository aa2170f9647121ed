/*
 * Adapter that fills each favorite detail row by passing its UserFavorite to
 * FavoriteDetailViewHolder.setData. The base adapter receives null as its initial data, so it
 * starts empty until items are supplied.
 */
package favorite

import com.dorrimex.android.common.data.UserFavorite
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.ui.favorite.viewholder.FavoriteDetailViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule

/**
 * Binds UserFavorite rows to the detail layout and also implements DraggableModule.
 */
class FavoriteDetailAdapter :
    BaseQuickAdapter<UserFavorite, FavoriteDetailViewHolder>(R.layout.pf_item_favorite_detail, null),
    DraggableModule {
    override fun convert(holder: FavoriteDetailViewHolder, data: UserFavorite) {
        // The parameter type is non-null, so this let block always runs and only scopes the holder
        // call.
        data?.let {
            holder.setData(it)
        }
    }
}
