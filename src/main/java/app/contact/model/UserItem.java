/*
 * Extends the user holder with a chat room and a chat room content.
 */
package app.contact.model;

import app.chat.entity.ChatRoom;
import app.chat.entity.ChatRoomContent;

public class UserItem extends UserItemBase {
    public ChatRoomContent status;
    public ChatRoom detail;
}
