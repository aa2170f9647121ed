package favorite

import com.dorrimex.android.common.data.UserFavorite
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.ui.favorite.viewholder.FavoriteDetailViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter as b_2
import com.chad.library.adapter.base.module.DraggableModule as d_2

/**
 * Binds UserFavorite rows to the detail layout and also implements d_2.
 */
class FavoriteDetailAdapter :
    b_2<UserFavorite, FavoriteDetailViewHolder>(R.layout.pf_item_favorite_detail, null),
    d_2 {
    /**
     * Null items leave the holder unbound.
     */
    override fun convert(holder: FavoriteDetailViewHolder, data: UserFavorite) {
        data?.let {
            holder.setData(it)
        }
    }
}
