package chat.friendsearch;

import com.dorrimex.android.chat.ui.friend.viewholder.ListItemFriendViewHolder;
import com.dorrimex.chat.R;

import app.user.model.User;
import quickadapter.BaseItemAdapter;

public class FriendListAdapter extends BaseItemAdapter<User, ListItemFriendViewHolder> {

    public FriendListAdapter() {
        super(R.layout.cht_list_item_friend);
    }

    @Override
    public void convert(ListItemFriendViewHolder holder, User data) {
        // Binding is left to the view holder.
        holder.setData(data);
    }
}
