/*
 * Binds friend-request users to rows through the quick adapter library: the base class gets the
 * row layout, and convert hands each item to its view holder's setData.
 */
package adapters

import app.contact.model.UserItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrimex.android.chat.ui.friend.viewholder.ListItemRequestingFriendViewHolder
import com.dorrimex.chat.R

/** The friend requests list: one ListItemRequestingFriendViewHolder row per request. */
class RequestAdapter : BaseQuickAdapter<UserItem, ListItemRequestingFriendViewHolder>(R.layout.cht_list_item_requesting_friend) {

    override fun convert(holder: ListItemRequestingFriendViewHolder, item: UserItem) {
        holder.setData(item)
    }
}
