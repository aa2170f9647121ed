package favorite

import com.dorrimex.android.common.data.UserFavorite
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.ui.favorite.viewholder.FavoriteDetailViewHolder
import m7.b_2
import app.fetch.d_2

/**
 * Binds UserFavorite rows to the detail layout and also implements d_2.
 */
class FavoriteDetailAdapter :
    b_2<UserFavorite, FavoriteDetailViewHolder>(R.layout.pf_item_favorite_detail, null),
    d_2 {
    /**
     * Null items leave the holder unbound.
     */
    override fun Y(holder: FavoriteDetailViewHolder, data: UserFavorite?) {
        data?.let {
            holder.setData(it)
        }
    }
}
