/*
 * Binds chat rooms into the share-receiver row layout so they can be picked as share targets.
 */
package chat.share

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrimex.android.chat.ui.share.viewholder.ListItemReceiveShareDataViewHolder
import com.dorrimex.chat.R
import chat.room.ChatRoomData

class ChatRoomShareAdapter :
    BaseQuickAdapter<ChatRoomData, ListItemReceiveShareDataViewHolder>(
        R.layout.cht_list_item_share_data_receiver,
    ) {

    override fun convert(holder: ListItemReceiveShareDataViewHolder, item: ChatRoomData) {
        // Leaves all field binding to the view holder's setData.
        holder.setData(item)
    }
}
