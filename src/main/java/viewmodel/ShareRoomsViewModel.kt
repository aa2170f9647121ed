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

/** The user's chats, each with the user on its other side, as the chat list builds them, for the share screen. */
class ShareRoomsViewModel(application: Application) : AndroidViewModel(application) {
    val rooms: LiveData<MutableList<ChatRoomData>> = LiveDataMerger.combine(
        AppDatabase.getInstance(application).getDatabase().chatRoomDao.observeRoomsLive(ChatType.P2P_PENDING.value, UserSession.userId),
        AppComponent.from(application).getDatabase().userDao().observeFriends()
    ) { rooms, friends ->
        ChatListViewModel.buildItems(rooms, ChatListViewModel.mapUsersById(friends), 0L)
            .map { ChatRoomData(it.room!!, it.user!!) }.toMutableList()
    }
}
