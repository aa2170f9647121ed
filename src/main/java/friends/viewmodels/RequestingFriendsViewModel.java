/*
 * Builds the list shown for incoming friend requests. It combines the FriendDao query for users
 * with REQUESTING_FRIEND_BY_THE_OTHER status with the message count from ChatRoomContentDao
 * through LiveDataMerger.combine. Each combined value passes through toItems, and getRequests
 * returns the resulting LiveData, which is created once in the constructor.
 */
package friends.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import storage.dao.ChatRoomContentDao;
import app.contact.model.UserItem;
import app.contact.model.UserItemBase;
import app.user.FriendDao;
import database.AppDatabase;
import di.AppComponent;
import livedata.LiveDataMerger;
import model.FriendStatus;
import app.user.model.User;

public class RequestingFriendsViewModel extends AndroidViewModel {
    public LiveData<List<UserItemBase>> requests;

    public RequestingFriendsViewModel(Application application) {
        super(application);
        ChatRoomContentDao chatRoomContentDao = AppDatabase
                .getInstance(application)
                .getDatabase()
                .getChatRoomContentDao();
        FriendDao friendDao = AppComponent
                .from(application)
                .getDatabase().userDao();
        LiveData<Long> countLiveData = chatRoomContentDao.observeMessageCount();
        LiveData<List<UserItemBase>> mFakeUserList = LiveDataMerger.combine(friendDao
                        .getUsersByStatus(new int[]{FriendStatus.REQUESTING_FRIEND_BY_THE_OTHER.getValue()}), countLiveData,
                (firstList, second) -> toItems(firstList, second));
        requests = mFakeUserList;
    }

    /**
     * Wraps each User in a new UserItem, keeping the query order; an empty list gives an empty
     * result, and a null list throws NullPointerException in the loop. It is public and static, so
     * it can be called without a view model instance.
     */
    public static List<UserItemBase> toItems(List<User> firstList, Long second) {
        List<UserItemBase> result = new ArrayList<>();
        for (User user : firstList) {
            UserItemBase userItem = new UserItem();
            userItem.user = user;
            result.add(userItem);
        }
        return result;
    }

    public LiveData<List<UserItemBase>> getRequests() {
        return requests;
    }
}
