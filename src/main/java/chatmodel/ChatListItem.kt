package chatmodel

import app.chat.entity.ChatRoom
import app.user.model.User

/** One row of the chat list: a room and the user on its other side. */
class ChatListItem {
    @JvmField
    var room: ChatRoom? = null

    @JvmField
    var user: User? = null

    /** A row needs both its room and the other user. */
    fun isValid(): Boolean = room != null && user != null

    override fun toString(): String = "ChatListItem(room=$room, user=${user?.userId})"
}
