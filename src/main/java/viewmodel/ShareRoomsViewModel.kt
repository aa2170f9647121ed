/*
 * Feeds the room-page query (for the session's user and the private, pending and group chat types)
 * together with the friends stream into LiveDataMerger.combine. It then turns each pair into share
 * rows through ChatListViewModel's own item builder.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.chat.viewmodel.ChatListViewModel
import chat.room.ChatRoomData
import com.dorrimex.android.chat.consts.ChatType
import database.AppDatabase
import di.AppComponent
import livedata.LiveDataMerger
import session.UserSession

/**
 * The user's chats as the chat list selects them, for the share screen: those with a user on their
 * other side (its rows and picks are users, so a group is not among them).
 */
class ShareRoomsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * buildItems receives the friends keyed by id and 0L as its third argument; mapNotNull then
     * drops every item without a user, and each kept item becomes a ChatRoomData of its room and
     * that user.
     */
    val rooms: LiveData<MutableList<ChatRoomData>> = LiveDataMerger.combine(
        LiveDataMerger.fromFlowable(AppDatabase.getInstance(application).getDatabase().chatRoomDao
            .getRoomsPage(ChatType.P2P.value, ChatType.P2P_PENDING.value, ChatType.GROUP.value, UserSession.userId)),
        AppComponent.from(application).getDatabase().userDao().observeFriends()
    ) { rooms, friends ->
        ChatListViewModel.buildItems(rooms, ChatListViewModel.mapUsersById(friends), 0L)
            .mapNotNull { item -> item.user?.let { ChatRoomData(item.room!!, it) } }.toMutableList()
    }
}
