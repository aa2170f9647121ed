/*
 * Search result adapter that binds each FavoriteData through SearchViewHolder.setData. When a
 * callback is given, it is handed to each holder once, at creation, so row actions from every
 * recycled holder reach the same caller.
 */
package favorite

import android.view.ViewGroup
import app.favorites.FavoriteCallback
import com.dorrimex.android.common.data.FavoriteData
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.ui.favorite.viewholder.SearchViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter

class FavoriteSearchAdapter(callback: FavoriteCallback?) :
    BaseQuickAdapter<FavoriteData, SearchViewHolder>(
        R.layout.pf_item_search, null
    ) {
    val callback = callback
    override fun convert(holder: SearchViewHolder, data: FavoriteData) {
        data?.let {
            holder.setData(it)
        }
    }

    /**
     * The callback is attached once per created holder rather than on each bind, so rebinding a
     * recycled row keeps the same callback.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        // A null callback leaves the holder's callback field untouched.
        callback?.let {
            holder.callback = it
        }
        return holder
    }
}
