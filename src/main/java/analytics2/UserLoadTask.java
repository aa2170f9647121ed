package analytics2;

import app.chat2.ChatErrorHandler;
import app.constants.FriendStatus;
import common.ui.ToastHelper;
import app.rx.callback.b_2;
import app.rx.callback.c_2;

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
    b_2.n(new UserLoadRunnable(this))
        .A(ir.a_2.c())
        .r(mq.a_2.a())
        .b(new c_2() {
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
          public void c(nq.c_2 d) {

          }
        });
  }

}
