/*
 * List adapter for ChatListItem rows built on BaseListAdapter. It makes each row holder by
 * inflating the chat room row layout. It binds a row by handing the item and one shared Glide
 * RequestManager to the holder's setData.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorrimex.android.chat.ui.chatroom.viewholder.ListItemChatRoomViewHolder;
import com.dorrimex.chat.R;

import chatmodel.ChatListItem;

import adapter.BaseListAdapter;

public class ChatRoomListAdapter2 extends BaseListAdapter<ChatListItem, ListItemChatRoomViewHolder> {
    public LayoutInflater inflater;
    public RequestManager glideRequestManager;

    /**
     * The inflater and the Glide manager are made once from the context and reused for every row.
     */
    public ChatRoomListAdapter2(final Context context) {
        super(R.layout.cht_list_item_chat_room);
        inflater = LayoutInflater.from(context);
        glideRequestManager = Glide.with(context);
    }
    @Override
    public void bindItem(ListItemChatRoomViewHolder holder, ChatListItem item) {
        holder.setData(item, glideRequestManager);

    }

    @Override
    public ListItemChatRoomViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout parameters are resolved. False returns the row
        // itself, not yet attached to the parent.
        return new ListItemChatRoomViewHolder(inflater.inflate(R.layout.cht_list_item_chat_room, parent, false));
    }

}
