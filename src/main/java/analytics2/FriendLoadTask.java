package analytics2;

import app.chat2.ChatErrorHandler;
import model.FriendStatus;
import app.user.model.User;
import io.reactivex.Maybe;

/**
 * Runs after the friend action response, then refreshes the user off the main thread.
 */
public class FriendLoadTask extends ChatErrorHandler<Void> {

  public final String userId;
  public final FriendStatus status;
  public final FriendStatusLoader.FriendLoadListener listener;

  public FriendLoadTask(String userId, FriendStatus status,
      FriendStatusLoader.FriendLoadListener listener) {
    this.userId = userId;
    this.status = status;
    this.listener = listener;
  }

  /**
   * The parent's after-response handling runs first so the status code and error response are set before
   * they are read.
   */
  @Override
  public void afterHandle() {
    super.afterHandle();
    // The lookup runs on one scheduler and its result is observed on another, keeping database and
    // network work off the observing thread.
    final Maybe<User>
        observable =
        Maybe.fromCallable(new FriendLoadCallable(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    observable.subscribe(new FriendLoadCallback(this));
  }

}
