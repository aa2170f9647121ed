/*
 * Each public method builds one friend-service call targeting userId and passes it to
 * fetchAndNotify along with the relation to store on success. The enqueued FriendLoadTask, in its
 * afterHandle, hands off to FriendLoadCallable on the io scheduler. On a 200 status that callable
 * looks the user up, overwrites its relation and saves it. FriendLoadCallback then reports
 * onLoaded or onFailed on the main thread.
 */
package analytics2;

import app.chat.model.TargetUserRequest;
import model.FriendStatus;
import app.network.ErrorResponse;
import app.network.api.ApiServices;
import app.user.model.User;
import retrofit2.Call;

/**
 * Sends a friend-relation request and, on success, stores the resulting relation for the user.
 */
public class FriendStatusLoader {

  public interface FriendLoadListener {
    void onLoaded(User user);

    void onFailed(ErrorResponse response);
  }

  /**
   * acceptFriend stores FRIEND on success, blockFriend stores BLOCKED_BY_ME, and requestFriend
   * stores REQUESTING_FRIEND_BY_ME.
   */
  public static void loadFriend(String userId, FriendLoadListener listener) {
    Call<Void> source = ApiServices.getInstance().getFriendService()
        .acceptFriend(new TargetUserRequest(userId));
    fetchAndNotify(source, userId, FriendStatus.FRIEND, listener);
  }

  public static void loadBlockedByMe(String userId, FriendLoadListener listener) {
    Call<Void> source = ApiServices.getInstance().getFriendService()
        .blockFriend(new TargetUserRequest(userId));
    fetchAndNotify(source, userId, FriendStatus.BLOCKED_BY_ME, listener);
  }

  /**
   * unblockFriend, breakOffFriend, cancelFriendRequest and rejectFriendRequest all store STRANGER
   * on success.
   */
  public static void loadStrangerStatus(String userId, FriendLoadListener listener) {
    Call<Void> source = ApiServices.getInstance().getFriendService()
        .unblockFriend(new TargetUserRequest(userId));
    fetchAndNotify(source, userId, FriendStatus.STRANGER, listener);
  }

  public static void loadStrangerProfile(String userId, FriendLoadListener listener) {
    Call<Void> source = ApiServices.getInstance().getFriendService()
        .breakOffFriend(new TargetUserRequest(userId));
    fetchAndNotify(source, userId, FriendStatus.STRANGER, listener);
  }

  public static void loadRequestingFriend(String userId, FriendLoadListener listener) {
    Call<Void> source = ApiServices.getInstance().getFriendService()
        .requestFriend(new TargetUserRequest(userId));
    fetchAndNotify(source, userId, FriendStatus.REQUESTING_FRIEND_BY_ME, listener);
  }

  public static void loadStrangerRecord(String userId, FriendLoadListener listener) {
    Call<Void> source = ApiServices.getInstance().getFriendService()
        .cancelFriendRequest(new TargetUserRequest(userId));
    fetchAndNotify(source, userId, FriendStatus.STRANGER, listener);
  }

  public static void loadStrangerDetail(String userId, FriendLoadListener listener) {
    Call<Void> source = ApiServices.getInstance().getFriendService()
        .rejectFriendRequest(new TargetUserRequest(userId));
    fetchAndNotify(source, userId, FriendStatus.STRANGER, listener);
  }

  /**
   * Returns at once because the call is enqueued asynchronously. The listener may be null, since
   * FriendLoadCallback checks it; in that case the relation is still saved on success but no one
   * is notified.
   */
  public static void fetchAndNotify(Call<Void> source, String userId,
      FriendStatus status, FriendLoadListener listener) {
    source.enqueue(new FriendLoadTask(userId, status, listener));
  }

}
