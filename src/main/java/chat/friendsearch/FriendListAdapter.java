/*
 * Shows User rows in the friend item layout and hands each User to
 * ListItemFriendViewHolder.setData for binding.
 */
package chat.friendsearch;

import com.dorrimex.android.chat.ui.friend.viewholder.ListItemFriendViewHolder;
import com.dorrimex.chat.R;

import app.user.model.User;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class FriendListAdapter extends BaseQuickAdapter<User, ListItemFriendViewHolder> {

    public FriendListAdapter() {
        super(R.layout.cht_list_item_friend);
    }

    @Override
    public void convert(ListItemFriendViewHolder holder, User data) {
        holder.setData(data);
    }
}
