package chat.friends

import com.dorrimex.chat.R
import com.xwray.groupie.Item as BaseItem
import com.xwray.groupie.GroupieViewHolder as BaseViewHolder

/**
 * Static invite row; binding does nothing because the layout carries all content.
 */
class InviteFriendItem : BaseItem<BaseViewHolder>() {
    override fun layoutResId(): Int {
        return R.layout.cht_list_item_invite_friend
    }

    override fun bind(viewHolder: BaseViewHolder, position: Int) {

    }
}
