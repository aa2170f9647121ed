/*
 * Receives the outcome of FriendLoadCallable on the main thread and turns it into a
 * FriendLoadListener call. A found user goes to onLoaded. A null result, which Maybe.fromCallable
 * signals as onComplete, and any thrown error both go to onFailed through notifyResult.
 */
package analytics2;

import app.constants.ErrorType;
import app.network.ErrorResponse;
import app.user.model.User;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

public class FriendLoadCallback implements MaybeObserver<User> {

    private final FriendLoadTask task;

    public FriendLoadCallback(FriendLoadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(User user) {
        FriendStatusLoader.FriendLoadListener l = task.listener;
        if (l != null) {
            l.onLoaded(user);
        }
    }

    /**
     * The throwable is not inspected; the reported error comes from the task's stored response, or
     * from the network default.
     */
    @Override
    public void onError(Throwable throwable) {
        notifyResult();
    }

    @Override
    public void onComplete() {
        notifyResult();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    // Reports a failure, falling back to a network error when the response carried none.
    public final void notifyResult() {
        ErrorResponse response = task.getError();
        if (response == null) {
            ErrorType err = ErrorType.NETWORK;
            response = new ErrorResponse(err.getErrorCode(), err.getErrorName(), err.getCauseMsg());
        }
        FriendStatusLoader.FriendLoadListener l = task.listener;
        if (l != null) {
            l.onFailed(response);
        }
    }

}
