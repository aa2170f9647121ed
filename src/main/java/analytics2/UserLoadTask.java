/*
 * After the response is handled, refreshes the stored relation off the main thread through
 * UserLoadRunnable, then reopens UserLoader's single-load gate on the main thread. Both completion
 * and error reopen the gate, since startLoad drops every call while it is closed.
 */
package analytics2;

import app.chat2.ChatErrorHandler;
import model.FriendStatus;
import common.ui.ToastHelper;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

public class UserLoadTask extends ChatErrorHandler<Void> {

  public final String userId;
  public final FriendStatus status;

  public UserLoadTask(String userId, FriendStatus status,
      UserLoader.UserLoadListener listener) {
    this.userId = userId;
    this.status = status;
  }

  @Override
  public void afterHandle() {
    super.afterHandle();
    Completable.fromAction(new UserLoadRunnable(this))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new CompletableObserver() {
          @Override
          public void onComplete() {
            UserLoader.setEnabled(true);
          }

          @Override
          public void onError(Throwable t) {
            // Reopening here as well as on completion matters: without it, a single failed refresh
            // would block every later load.
            UserLoader.setEnabled(true);
            ToastHelper.showMessage(null);
          }

          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable d) {

          }
        });
  }

}
