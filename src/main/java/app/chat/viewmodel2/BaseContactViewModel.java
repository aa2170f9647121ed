/*
 * Base for the contact view models, holding the relation codes sent with server searches and a
 * blocking search that converts each returned profile to a User. Subclasses call searchContacts
 * from background threads and decide how to present the users.
 */
package app.chat.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import app.user.model.User;

import analytics2.UserLoader;

import app.chat.model.UserProfileInfo;

import app.network.api.ApiServices;

import model.FriendStatus;

public abstract class BaseContactViewModel extends AndroidViewModel {

    /**
     * Relation codes sent with every server search, so results can include friends, strangers,
     * friends of friends and pending requests in either direction.
     */
    public static final int[] relationTypes = new int[]{
            FriendStatus.FRIEND.getValue(),
            FriendStatus.STRANGER.getValue(),
            FriendStatus.FRIEND_OF_FRIEND.getValue(),
            FriendStatus.REQUESTING_FRIEND_BY_ME.getValue(),
            FriendStatus.REQUESTING_FRIEND_BY_THE_OTHER.getValue(),
    };

    public BaseContactViewModel(Application application) {
        super(application);

    }

    // Queries the server for users matching the keyword, excluding the current user
    public List<User> searchContacts(String keyword) throws java.io.IOException {
        List<User> list = new ArrayList<>();
        // execute() blocks the calling thread, so this must not run on the main thread; an
        // IOException propagates to the caller.
        Response<List<UserProfileInfo>> response  = ApiServices.getInstance().getFriendService()
                .searchPatronsByName(keyword,relationTypes)
                .execute();
        // An unsuccessful response and a null body both yield an empty list, not an error.
        if (response.isSuccessful()) {
            List<UserProfileInfo> body = response.body();
            if (body != null) {
                for (UserProfileInfo info : body) {
                    User user = UserLoader.toUserFromSummary(info);
                    // User.isSelf decides which entry is skipped; every other profile is kept in
                    // server order.
                    if (user.isSelf()) continue;
                    list.add(user);
                }
            }
        }

        return list;
    }

}
