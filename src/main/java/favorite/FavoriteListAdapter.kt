/*
 * Adapter that binds each FavoriteListSection to pf_item_favorite_list through
 * FavoriteListViewHolder.setData, starting with no items.
 */
package favorite

import app.favorite.ui.FavoriteListSection
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.ui.favorite.viewholder.FavoriteListViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter

class FavoriteListAdapter :
    BaseQuickAdapter<FavoriteListSection, FavoriteListViewHolder>(R.layout.pf_item_favorite_list, null) {
    override fun convert(holder: FavoriteListViewHolder, data: FavoriteListSection) {
        // data cannot be null here, so the holder is bound on every convert call.
        data?.let {
            holder.setData(it)
        }
    }
}
