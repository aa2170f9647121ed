/*
 * Downloads every page of the friend list from the friend service and mirrors it into the local
 * user table. loadAll resets fetchFailed, fetchFriends appends each page to one list and recurses
 * on the returned cursor, and updateFriendStatus then writes the merged users plus demoted local
 * friends in one batch insert. Any failed page leaves fetchFailed set, and loadAll then skips the
 * local write entirely.
 */
package friend.suggest;

import analytics2.UserLoader;

import app.network.api.ApiServices;
import app.chat.model.FriendPageResponse;
import app.chat.model.FriendPageResponse.FriendRequestItem;
import app.context.AppContext;
import app.user.FriendDao;
import di.AppComponent;
import app.user.model.User;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.FriendStatus;

public class SuggestedFriendLoader extends FriendQueryBase {
    
    /**
     * Shared between fetchFriends and loadAll; it becomes true on a failed page and is read only
     * after the whole recursion has finished.
     */
    private boolean fetchFailed;
    
    public SuggestedFriendLoader(String query) {
        super(query);
    }
    
    // Follows the paging cursor until the last page has been read.
    public final void fetchFriends(String flag, List<FriendRequestItem> out) {
        try {
            // Blocking request for one page of 20 friends at the given cursor; loadAll starts with
            // an empty cursor.
            Response<FriendPageResponse> response = ApiServices.getInstance().getFriendService().getFriendList(flag, 20).execute();
            if (response.isSuccessful()) {
                FriendPageResponse body = response.body();
                if (body != null) {
                    out.addAll(body.data);
                    if (body.hasNextPage) {
                        // Each further page is a nested call into the same out list, so 5 pages
                        // nest 5 calls deep.
                        fetchFriends(body.flag, out);
                    }
                } else {
                    // A successful response with no body counts as a failure, like a non-success
                    // status below.
                    fetchFailed = true;
                }
            } else {
                fetchFailed = true;
            }
        } catch (IOException e) {
            fetchFailed = true;
        }
    }
    
    public void loadAll() {
        List<FriendRequestItem> items = new ArrayList<>();
        fetchFailed = false;
        // Items from pages read before a failure stay in items but are discarded because the
        // update is skipped.
        fetchFriends("", items);
        if (!fetchFailed) {
            updateFriendStatus(items);
        }
    }
    
    
    public final void updateFriendStatus(List<FriendRequestItem> items) {
        FriendDao friendDao = AppComponent.from(AppContext.instance.getContext()).getDatabase().userDao();
        
        Set<String> idSet = new HashSet<>();
        List<User> updateUsers = new ArrayList<>();
        for (FriendRequestItem item : items) {
            idSet.add(item.friend.userId);
            User localUser = friendDao.findUser(item.friend.userId);
            // Each server item is merged with the locally stored user for its id and tagged with
            // the friend status.
            updateUsers.add(UserLoader.mergeUser(localUser, item, FriendStatus.FRIEND));
        }
        
        // Local friends that the server no longer lists become strangers.
        List<User> localFriends = friendDao.findByRelations(new int[]{FriendStatus.FRIEND.getValue()}, idSet.toArray(new String[]{}));
        for (User localFriend : localFriends) {
            localFriend.relation = FriendStatus.STRANGER.getValue();
            updateUsers.add(localFriend);
        }
        // No write happens when both the server list and the stale local friends are empty.
        if (!updateUsers.isEmpty()) {
            User[] users = updateUsers.toArray(new User[]{});
            friendDao.insertUsers(users);
        }
    }
}
