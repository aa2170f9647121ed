package app.rx.callback;

import io.reactivex.disposables.Disposable;

/**
 * Receives a Disposable on a result, or an error, or completion.
 */
public interface ResultObserver {
    void onResult(Disposable disposable);

    void onError(Throwable throwable);
    void onComplete();
}
