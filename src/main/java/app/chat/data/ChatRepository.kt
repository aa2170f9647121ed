/*
 * Gathers chat-room, message and user storage behind one singleton whose functions each forward to
 * a single database or DAO call. Both databases are resolved from AppContext.instance.context on
 * first access to the object, so that context must be ready by then. Room rows go through
 * groupChatDao, messages through chatRoomDao, and users through userDao from the common database.
 */
package app.chat.data

import di.AppComponent
import app.context.AppContext
import app.chat.entity.ChatRoom
import app.chat.entity.ChatRoomContent
import database.AppDatabase
import com.dorrimex.android.chat.storage.ChatDatabase
import com.dorrimex.android.common.storage.CommonDatabase
import storage.dao.ChatRoomContentDao
import storage.dao.ChatRoomDao

object ChatRepository {
    private val chatDatabase: ChatDatabase =
        AppDatabase.getInstance(AppContext.instance.context).getDatabase()
    /**
     * Holds the ChatRoomDao: room saves, titles, avatars, unread clearing and read counters all go
     * through it.
     */
    private val groupChatDao: ChatRoomDao = chatDatabase.chatRoomDao
    /**
     * Holds the ChatRoomContentDao, used for the message insert and the message deletes.
     */
    private val chatRoomDao: ChatRoomContentDao = chatDatabase.chatRoomContentDao

    private val commonDatabase: CommonDatabase =
        AppComponent.from(AppContext.instance.context).getDatabase()
    private val userDao = commonDatabase.userDao()

    /**
     * Clears chatDatabase only; the users in commonDatabase stay.
     */
    fun clearDatabase() = chatDatabase.clearAllTables()

    fun saveChatRoom(chatRoom: ChatRoom?) = groupChatDao.saveRoom(chatRoom)

    fun saveChatRoomContent(chatRoomContent: ChatRoomContent) =
        chatRoomDao.insertMessageAsync(chatRoomContent)

    fun clearChatRoom(chatRoomId: String?) = chatRoomDao.deleteAllForRoom(chatRoomId)

    fun clearChatCount(chatRoomId: String?) = groupChatDao.clearUnread(chatRoomId)

    /**
     * Sends avatarUrl through ChatRoomDao.renameRoom together with the room id.
     */
    fun updateAvatarUrl(chatRoomId: String?, avatarUrl: String?) =
        groupChatDao.renameRoom(chatRoomId, avatarUrl)

    fun observeChatRoom(roomId: String?) =
        groupChatDao.findRoomFlowable(roomId)

    fun findChatRoomBackground(roomId: String?) = groupChatDao.findRoom(roomId)

    fun updateChatRoomName(chatRoomId: String?, name: String?) =
        groupChatDao.updateTitle(chatRoomId, name)

    fun updateLastReadMessages(chatRoomId: String?, lastReadMessageMap: Map<String, Long>?) =
        groupChatDao.updateCounters(
            chatRoomId, lastReadMessageMap
        )

    fun updateMessageNo(chatRoomId: String?, messageNo: Long) =
        chatRoomDao.deleteMessage(chatRoomId, messageNo)

    fun getUsersByIds(userId: List<String>) = userDao.getUsersByIds(userId)

    fun observeChatRoomById(roomId: String?) =
        groupChatDao.observeRoom(roomId)

    /**
     * GroupAvatarViewModel reads this once to compare the stored avatarUrl.
     */
    fun observeChatRoomRx(roomId: String?) =
        groupChatDao.getRoomSingle(roomId)

    fun getUsersByRelation(relation: IntArray?) =
        userDao.getUsersByRelation(relation)

    fun searchUsers(search: String?, relation: IntArray?) =
        userDao.searchUsers(search, relation)

}
