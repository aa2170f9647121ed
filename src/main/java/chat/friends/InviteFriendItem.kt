/*
 * A static Groupie list row that inflates the invite-friend layout; bind leaves the inflated view
 * untouched.
 */
package chat.friends

import com.dorrimex.chat.R
import com.xwray.groupie.Item
import com.xwray.groupie.GroupieViewHolder

class InviteFriendItem : Item<GroupieViewHolder>() {
    override fun layoutResId(): Int {
        return R.layout.cht_list_item_invite_friend
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

    }
}
