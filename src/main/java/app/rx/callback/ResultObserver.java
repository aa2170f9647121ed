package app.rx.callback;

import rx.Disposable;

/**
 * Receives a Disposable on a result, or an error, or completion.
 */
public interface ResultObserver {
    void onResult(Disposable disposable);

    void onError(Throwable throwable);
    void onComplete();
}
