/*
 * A plain mutable holder whose fields Java reads directly. isValid checks that the parts a row
 * needs are set, and toString prints only the user's id.
 */
package chatmodel

import app.chat.entity.ChatRoom
import app.user.model.User
import com.dorrimex.android.chat.consts.ChatType

/** One row of the chat list: a room and the user on its other side (none for a group). */
class ChatListItem {
    @JvmField
    var room: ChatRoom? = null

    @JvmField
    var user: User? = null

    /** A row needs its room and, unless the room is a group, the other user. */
    fun isValid(): Boolean = room != null && (user != null || room?.chatRoomType == ChatType.GROUP.value)

    override fun toString(): String = "ChatListItem(room=$room, user=${user?.userId})"
}
