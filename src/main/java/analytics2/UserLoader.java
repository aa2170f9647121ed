/*
 * Looks users up, first in the ImageLoader user cache and then through a batch relation search on
 * the server, turns server records into User objects, and saves a new relation for a user to the
 * app database. startLoad allows only one UserLoadTask at a time through the static enabled flag,
 * which UserLoadTask sets back to true when its refresh finishes or fails.
 */
package analytics2;

import java.util.ArrayList;
import java.util.List;

import app.chat.model.FriendPageResponse;
import app.chat.model.GetRelationResult;
import app.chat.model.TargetUserIdArrayRequest;
import app.chat.model.UserProfileInfo;
import app.common.ImageLoader;
import model.FriendStatus;
import app.context.AppContext;
import di.AppComponent;
import app.network.api.ApiServices;
import app.user.model.User;
import retrofit2.Call;
import retrofit2.Response;

public class UserLoader {

  public interface UserLoadListener {
  }

  public static boolean enabled = true;

  public static void setEnabled(boolean enabled) {
    UserLoader.enabled = enabled;
  }

  /**
   * While a load is running, the call returns without enqueuing anything, so the request is
   * dropped rather than queued; the flag is cleared under the class lock before enqueuing.
   */
  public static synchronized void startLoad(Call<Void> source, String userId,
      FriendStatus status, UserLoadListener listener) {
    if (!enabled) {
      return;
    }
    enabled = false;
    source.enqueue(new UserLoadTask(userId, status, listener));
  }

  public static User toUser(GetRelationResult result) {
    return User.create(result.userId, result.username, result.avatar, result.relation, result.updateTime);
  }

  public static User toUserFromSummary(UserProfileInfo result) {
    return User.create(result.userId, result.nickname, result.avatar, result.relation, 0L);
  }

  /**
   * With no user, builds one from the request item and the given status, defaulting to STRANGER
   * when status is null. Otherwise it changes the passed user in place and returns that same
   * object, and a null status keeps the user's current relation.
   */
  public static User mergeUser(User user, FriendPageResponse.FriendRequestItem item, FriendStatus status) {
    User merged;
    if (user == null) {
      merged = User.create(
              item.friend.userId,
              item.friend.nickname,
              item.friend.avatar,
              (status == null) ? FriendStatus.STRANGER.getValue() : status.getValue(),
              0L);
    } else {
      merged = user;
      merged.nickname = item.friend.nickname;
      merged.avatar = item.friend.avatar;
      merged.relation = (status == null) ? user.relation : status.getValue();
    }
    return merged;
  }

  public static User findLocalUser(String userId) {
    return ImageLoader.getCachedUser(userId);
  }

  public static User findUser(String userId) throws java.io.IOException {
    User user = findLocalUser(userId);
    if (user == null) {
      user = findRemoteUser(userId);
    }
    return user;
  }

  /**
   * Returns a user only when the search yields exactly one valid result; zero or several results
   * give null.
   */
  public static User findRemoteUser(String userId) throws java.io.IOException {
    List<User> users = fetchUsers(userId);
    User user = null;
    if (users.size() == 1) {
      user = users.get(0);
    }
    return user;
  }

  /**
   * Runs the call synchronously with execute, so it blocks the calling thread and may throw
   * IOException. A failed response or a null body yields an empty list, and invalid results are
   * skipped.
   */
  public static List<User> fetchUsers(String... userId) throws java.io.IOException {
    List<User> users = new ArrayList<>();
    final TargetUserIdArrayRequest request = new TargetUserIdArrayRequest();
    request.targetUserIds = userId;
    Response<List<GetRelationResult>> response = ApiServices.getInstance().getDeviceService()
        .searchPatronRelationsCall(request).execute();
    if (response.isSuccessful()) {
      List<GetRelationResult> results = response.body();
      if (results != null) {
        for (GetRelationResult result : results) {
          if (result.isValid()) {
            users.add(toUser(result));
          } else {
            new StringBuilder().append("User data is invalid from server: ").append(result);
          }
        }
      }
    }
    return users;
  }

  /**
   * relation must be non-null whenever the user is found. A user found neither locally nor
   * remotely yields null, and nothing is saved.
   */
  public static User refreshUserStatus(String userId, FriendStatus relation) throws java.io.IOException {
    User user = UserLoader.findUser(userId);
    if (user != null) {
      user.relation = relation.getValue();
      AppComponent.from(AppContext.instance.getContext()).getDatabase().userDao().insertUsers(user);
    }
    return user;
  }

}
