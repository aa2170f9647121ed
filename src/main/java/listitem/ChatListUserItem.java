/*
 * A search result row that holds one User.
 */
package listitem;

import app.user.model.User;

/** A user row of a search result list. */
public class ChatListUserItem extends ChatListItem {
    public User user;

    @Override
    public int getItemType() {
        // 3 selects the user row layout.
        return 3;
    }
}
