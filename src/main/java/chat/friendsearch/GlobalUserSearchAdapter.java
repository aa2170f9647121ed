/*
 * Binds global account search results into a RecyclerView with two row kinds: category headers,
 * whose title and optional "more" button come from the header item, and user rows showing a
 * nickname and a medium-size avatar. The item's view type picks both the registered layout and
 * which branch of convert runs.
 */
package chat.friendsearch;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrimex.chat.R;

import app.common.ImageLoader;
import image.ImageSize;
import listitem.ChatListHeader;
import listitem.ChatListItem;
import listitem.ChatListUserItem;

public class GlobalUserSearchAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<ChatListItem, BaseViewHolder> {

    public GlobalUserSearchAdapter() {
        // 1: category header, 3: user
        addItemType(1, R.layout.cht_list_item_search_result_category);
        addItemType(3, R.layout.cht_list_item_search_result_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatListItem item) {
        // The view type must match the item's class, since each case casts without checking; a
        // type other than 1 or 3 binds nothing.
        switch (helper.getItemViewType()) {
            case 1: {
                ChatListHeader header = (ChatListHeader) item;
                helper.setText(R.id.title, header.title);
                helper.setVisible(R.id.more, header.showMore);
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
