/*
 * Two public nullable fields with no logic; both start as null.
 */
package chatmodel

import androidx.paging.PagedList
import app.chat.entity.ChatRoom
import app.chat.model.ChatMessage

/** What a chat screen shows of its conversation: the room (its read marks) and the loaded messages, oldest first. */
class MessageUiModel {
    @JvmField
    var room: ChatRoom? = null

    @JvmField
    var feed: PagedList<ChatMessage>? = null
}
