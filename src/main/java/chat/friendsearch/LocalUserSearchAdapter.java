/*
 * Binds local search results with three row kinds: category headers, friend rows and other-user
 * rows. Friend and other-user rows share one layout and bind the same nickname and medium avatar;
 * they stay separate types so the fragment can tell them apart on tap. Each case casts the item to
 * the class its view type implies.
 */
package chat.friendsearch;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrimex.chat.R;

import app.common.ImageLoader;
import image.ImageSize;
import listitem.ChatListFriendItem;
import listitem.ChatListHeader;
import listitem.ChatListItem;
import listitem.ChatListUserItem;

public class LocalUserSearchAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<ChatListItem, BaseViewHolder> {

    public LocalUserSearchAdapter() {
        // 1: category header, 2: friend, 3: other user
        addItemType(1, R.layout.cht_list_item_search_result_category);
        addItemType(2, R.layout.cht_list_item_search_result_user);
        addItemType(3, R.layout.cht_list_item_search_result_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatListItem item) {
        // A view type outside 1 to 3 leaves the row unbound.
        switch (helper.getItemViewType()) {
            case 1: {
                ChatListHeader header = (ChatListHeader) item;
                helper.setText(R.id.title, header.title);
                // The more button shows only when the header asks for it; LocalUserSearchFragment
                // opens the full list from it.
                helper.setVisible(R.id.more, header.showMore);
                break;
            }
            case 2: {
                ChatListFriendItem friendItem = (ChatListFriendItem) item;
                helper.setText(R.id.nickname, friendItem.user.nickname);
                ImageView avatar = helper.getView(R.id.avatar);
                ImageLoader.load(friendItem.user.getAvatarUrl(ImageSize.MEDIUM), avatar);
                break;
            }
            case 3: {
                ChatListUserItem userItem = (ChatListUserItem) item;
                helper.setText(R.id.nickname, userItem.user.nickname);
                ImageView avatar = helper.getView(R.id.avatar);
                ImageLoader.load(userItem.user.getAvatarUrl(ImageSize.MEDIUM), avatar);
                break;
            }
        }
    }
}
