/*
 * A static Groupie list row that inflates the add-friend layout and binds no data to it.
 */
package chat.friends

import com.dorrimex.chat.R
import com.xwray.groupie.Item
import com.xwray.groupie.GroupieViewHolder

class AddFriendItem : Item<GroupieViewHolder>() {
    override fun layoutResId(): Int {
        return R.layout.cht_list_item_add_friend
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {}
}
