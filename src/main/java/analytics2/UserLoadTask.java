package analytics2;

import app.chat2.ChatErrorHandler;
import model.FriendStatus;
import common.ui.ToastHelper;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

/**
 * Refreshes the user's relation once the response arrives, then reopens the loader gate.
 */
public class UserLoadTask extends ChatErrorHandler<Void> {

  public final String userId;
  public final FriendStatus status;

  public UserLoadTask(String userId, FriendStatus status,
      UserLoader.UserLoadListener listener) {
    this.userId = userId;
    this.status = status;
  }

  @Override
  public void onFinish() {
    // The parent's finish handling runs first so the status code is set.
    super.onFinish();
    Completable.fromAction(new UserLoadRunnable(this))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .r(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .b(new CompletableObserver() {
          @Override
          public void a() {
            // Both completion and error reopen the gate; without this no later load would start.
            UserLoader.setEnabled(true);
          }

          @Override
          public void b(Throwable t) {
            UserLoader.setEnabled(true);
            ToastHelper.showMessage(null);
          }

          @Override
          public void c(io.reactivex.disposables.Disposable d) {

          }
        });
  }

}
