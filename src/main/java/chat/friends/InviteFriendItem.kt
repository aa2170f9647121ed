package chat.friends

import com.dorrimex.chat.R
import com.xwray.groupie.Item as BaseItem
import items.BaseViewHolder

/**
 * Static invite row; binding does nothing because the layout carries all content.
 */
class InviteFriendItem : BaseItem() {
    override fun layoutResId(): Int {
        return R.layout.cht_list_item_invite_friend
    }

    override fun bindViewHolder(viewHolder: BaseViewHolder, position: Int) {

    }
}
