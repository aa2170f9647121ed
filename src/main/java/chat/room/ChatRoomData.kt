/*
 * Pairs a chat room with its target user and optional latest content, giving a last-activity time
 * and a validity check.
 */
package chat.room

import android.text.TextUtils
import app.chat.entity.ChatRoom
import app.chat.entity.ChatRoomContent
import app.user.model.User

class ChatRoomData(
    var chatRoom: ChatRoom,
    var targetUser: User,
    var lastContent: ChatRoomContent? = null
) {

    fun getLastActivityTime(): Long {
        // Falls back to the room's own timestamp when no content is set.
        return lastContent?.createTime ?: chatRoom.timestamp
    }

    fun isValid(): Boolean {
        // Valid only when both ids are non-empty; TextUtils.isEmpty also treats null as empty.
        return if (TextUtils.isEmpty(chatRoom.chatRoomId)) {
            false
        } else !TextUtils.isEmpty(chatRoom.targetUserId)
    }
}
