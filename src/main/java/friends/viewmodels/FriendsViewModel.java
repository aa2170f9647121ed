/*
 * Exposes two LiveData lists of users from FriendDao, one for incoming friend requests and one for
 * accepted friends, both queried once when the view model is built. The getters return those same
 * instances, so every observer of this view model, including those registered after a
 * configuration change, shares one query each.
 */
package friends.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.user.FriendDao;
import di.AppComponent;
import model.FriendStatus;
import app.user.model.User;

public class FriendsViewModel extends AndroidViewModel {
    public LiveData<List<User>> requestingFriends;
    public LiveData<List<User>> friends;

    public FriendsViewModel(Application application) {
        super(application);
        FriendDao friendDao = AppComponent
            .from(application)
            .getDatabase().userDao();
        // Users who sent a request to this user, and friends, both read through getUsersByStatus.
        requestingFriends = friendDao.getUsersByStatus(new int[]{FriendStatus.REQUESTING_FRIEND_BY_THE_OTHER.getValue()});
        friends = friendDao.getUsersByStatus(new int[]{FriendStatus.FRIEND.getValue()});
    }

    public LiveData<List<User>> getFriends(
    ) {
        return friends;
    }

    public LiveData<List<User>> getRequestingFriends() {
        return requestingFriends;
    }

}
