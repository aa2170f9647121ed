/*
 * Keeps the picks for the whole process in a LinkedHashSet, with a LiveData count that the share
 * button observes. Rooms and friends are both keyed by the other user's id, so picking the same
 * person twice counts once.
 */
package selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.user.model.User
import chat.room.ChatRoomData

/**
 * Whom a text shared from another app goes to: the users picked on the share screen, chats and
 * friends alike, in the order picked, and their count for the share button.
 */
object ShareSelection {

    private val userIds = LinkedHashSet<String>()
    private val count = MutableLiveData(0)

    /** A new share screen starts with nobody picked. */
    fun init() {
        userIds.clear()
        count.value = 0
    }

    fun observer(): LiveData<Int> = count

    fun getSelectedUserIds(): List<String> = userIds.toList()

    fun isSelected(user: User): Boolean = user.userId in userIds

    fun isSelected(room: ChatRoomData): Boolean = room.targetUser.userId in userIds

    fun selectFriend(user: User) = select(user.userId)

    fun selectRoom(room: ChatRoomData) = select(room.targetUser.userId)

    private fun select(userId: String) {
        userIds.add(userId)
        // Setting value needs the main thread; a repeat pick leaves the size, and so the count,
        // unchanged.
        count.value = userIds.size
    }
}
