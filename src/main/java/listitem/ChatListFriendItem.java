/*
 * A search result row that holds one User.
 */
package listitem;

import app.user.model.User;

/** A friend row of a search result list. */
public class ChatListFriendItem extends ChatListItem {
    public User user;

    @Override
    public int getItemType() {
        // 2 selects the friend row layout.
        return 2;
    }
}
