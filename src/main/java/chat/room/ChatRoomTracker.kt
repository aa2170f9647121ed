/*
 * Keeps one process-wide set of selected target user ids and publishes its size through a LiveData
 * after every change. Users and chat rooms share this set, keyed by user id, so toggling a room
 * selects or deselects its target user.
 */
package chat.room

import androidx.lifecycle.MutableLiveData
import app.user.model.User

object ChatRoomTracker {

    private val unreadCountLiveData = MutableLiveData<Int>()
    private val selectedUserIds = HashSet<String>()

    val unreadCount: MutableLiveData<Int>
        get() = unreadCountLiveData

    fun clear() {
        selectedUserIds.clear()
        notifyCountChanged()
    }

    fun isSelected(user: User): Boolean {
        return selectedUserIds.contains(user.userId)
    }

    fun isChatRoomSelected(chatRoomData: ChatRoomData): Boolean {
        return selectedUserIds.contains(chatRoomData.targetUser.userId)
    }

    fun getSelectedUserIds(): List<String> {
        // Returns a copy, so callers can't change the selection through it.
        return ArrayList(selectedUserIds)
    }

    @Synchronized
    fun toggleUser(user: User) {
        val userId: String = user.userId
        // remove returns false when the id was absent, so one call flips membership.
        if (!selectedUserIds.remove(userId)) {
            selectedUserIds.add(userId)
        }
        notifyCountChanged()
    }

    @Synchronized
    fun toggleChatRoom(chatRoomData: ChatRoomData) {
        val userId: String = chatRoomData.targetUser.userId
        if (!selectedUserIds.remove(userId)) {
            selectedUserIds.add(userId)
        }
        notifyCountChanged()
    }

    fun notifyCountChanged() {
        // LiveData.setValue must run on the main thread, so clear and both toggles must too.
        unreadCountLiveData.value = selectedUserIds.size
    }
}
