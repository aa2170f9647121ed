/*
 * Binds friends into the same share-receiver row layout used for chat rooms.
 */
package chat.share

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrimex.android.chat.ui.share.viewholder.ListItemReceiveShareDataViewHolder
import com.dorrimex.chat.R
import app.user.model.User

class ShareToFriendAdapter :
    BaseQuickAdapter<User, ListItemReceiveShareDataViewHolder>(
        R.layout.cht_list_item_share_data_receiver,
    ) {

    override fun convert(holder: ListItemReceiveShareDataViewHolder, item: User) {
        // Leaves all binding to the view holder's setData.
        holder.setData(item)
    }
}
