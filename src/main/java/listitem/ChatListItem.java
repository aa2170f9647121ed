package listitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** One row of a user search result list; its item type picks the row layout (1 header, 2 friend, 3 user). */
public abstract class ChatListItem implements MultiItemEntity {
}
