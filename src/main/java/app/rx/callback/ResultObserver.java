package app.rx.callback;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Receives a Disposable on a result, or an error, or completion. It observes a Completable: the
 * Disposable it gets on subscription is handed to onResult.
 */
public interface ResultObserver extends CompletableObserver {
    default void onResult(Disposable disposable) {}

    @Override
    default void onSubscribe(Disposable disposable) { onResult(disposable); }

    void onError(Throwable throwable);
    void onComplete();
}
