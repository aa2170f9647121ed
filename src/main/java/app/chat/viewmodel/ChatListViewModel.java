/*
 * Builds the live list of chat rows by joining three streams: the current user's rooms of the P2P,
 * P2P_PENDING and GROUP types, the friend list keyed by user id, and a message count from the room
 * content store. LiveDataMerger.combineLatest3 hands the three values to buildItems, which pairs
 * each room with the friend whose id is the room's targetUserId. buildItems never reads the count,
 * so the count acts only as a further input whose changes reach buildItems.
 */
package app.chat.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dorrimex.android.chat.storage.ChatDatabase;

import chatmodel.ChatListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import session.UserSession;

import app.user.FriendDao;

import storage.dao.ChatRoomDao;
import storage.dao.ChatRoomContentDao;

import di.AppComponent;

import app.user.model.User;

import app.chat.entity.ChatRoom;

import livedata.LiveDataMerger;

import database.AppDatabase;

import com.dorrimex.android.chat.consts.ChatType;

public class ChatListViewModel extends AndroidViewModel {
    public LiveData<List<ChatListItem>> items;
    public ChatListViewModel(Application application) {
        super(application);

        ChatDatabase db = AppDatabase.getInstance(application).getDatabase();
        ChatRoomDao chatDao = db.getChatRoomDao();

        ChatRoomContentDao chatRoomContentDao = db.getChatRoomContentDao();

        FriendDao friendDao = AppComponent.from(application).getDatabase().userDao();

        LiveData<List<ChatRoom>> chats = LiveDataMerger.fromFlowable(chatDao.getRoomsPage(ChatType.P2P.getValue(),
                ChatType.P2P_PENDING.getValue(), ChatType.GROUP.getValue(), UserSession.getUserId()));
        LiveData<HashMap<String, User>> users = LiveDataMerger.map(friendDao.observeFriends(),
                (List<User> friends) -> mapUsersById(friends));
        LiveData<Long> messageLastChange = chatRoomContentDao.observeMessageCount();

        this.items = LiveDataMerger.combineLatest3(chats, users, messageLastChange,
                (List<ChatRoom> chatItems, HashMap<String, User> userSearch, Long counter) -> buildItems(chatItems, userSearch, counter));
    }

    /**
     * Keys each user by userId. The LinkedHashMap keeps first-seen order, and a later user with a
     * repeated id replaces the earlier value. An empty list gives an empty map.
     */
    public static HashMap<String, User> mapUsersById(List<User> items) {
        HashMap<String, User> search = new LinkedHashMap<>();
        for (User item : items) {
            search.put(item.userId, item);
        }
        return search;
    }

    /**
     * Rows whose room or user fail isValid are dropped, so a one-to-one room whose target user is
     * not in the user map can vanish from the list.
     */
    public static List<ChatListItem> buildItems(List<ChatRoom> chatItems, HashMap<String, User> userSearch, Long counter) {
        List<ChatListItem> result = new ArrayList<>();
        for (ChatRoom item : chatItems) {
            ChatListItem chatListItem = new ChatListItem();
            chatListItem.room = item;
            // This is null when the friend map has no entry for targetUserId, and isValid alone
            // then decides whether the row stays.
            chatListItem.user = userSearch.get(item.targetUserId);
            if (chatListItem.isValid()) {
                result.add(chatListItem);
            } else {
                // the skip message is built but not written anywhere
                new StringBuilder().append("skip invalid data: ").append(chatListItem);
            }
        }
        // Rows keep the order of chatItems, and an empty room list gives an empty result.
        return result;
    }

    public LiveData<List<ChatListItem>> getItems() {
        return items;
    }
}
