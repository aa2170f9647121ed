package chat.friends

import com.dorrimex.chat.R
import com.xwray.groupie.Item as BaseItem
import com.xwray.groupie.GroupieViewHolder as BaseViewHolder

/**
 * Static row with nothing to bind; the layout alone defines its content.
 */
class AddFriendItem : BaseItem<BaseViewHolder>() {
    override fun layoutResId(): Int {
        return R.layout.cht_list_item_add_friend
    }

    override fun bind(viewHolder: BaseViewHolder, position: Int) {}
}
