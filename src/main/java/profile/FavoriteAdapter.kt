/*
 * Renders a mixed list of favorite and friend entries, choosing each row's layout by matching its
 * itemType against the two Visibility values registered in init. Each row caches its view holder
 * in itemView.tag, so a holder is built once per view and reused on later binds.
 */
package profile

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.ui.profile.viewholder.FavoriteViewHolder
import com.dorrimex.android.profile.ui.profile.viewholder.FriendsViewHolder
import social.visibility.Visibility

internal class FavoriteAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Items whose itemType matches neither value are left unbound.
        when (item.itemType) {
            Visibility.Favorite.value -> {
                // The cast relies on a view inflated for the Favorite type only ever holding a
                // FavoriteViewHolder in its tag.
                val viewHolder =
                    if (holder.itemView.tag == null) FavoriteViewHolder(holder.itemView).also { holder.itemView.tag = it } else holder.itemView.tag as FavoriteViewHolder
                viewHolder.setData(item)
            }

            Visibility.Friends.value -> {
                val viewHolder =
                    if (holder.itemView.tag == null) FriendsViewHolder(holder.itemView).also { holder.itemView.tag = it } else holder.itemView.tag as FriendsViewHolder
                viewHolder.setData(item)
            }
        }
    }

    init {
        addItemType(Visibility.Favorite.value, R.layout.pf_item_user_favorite)
        addItemType(Visibility.Friends.value, R.layout.pf_item_user_friends)
    }
}
