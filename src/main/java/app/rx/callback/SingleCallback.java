/*
 * Implementers write only onSuccess and onError. onSubscribe discards the Disposable, so nothing
 * here can cancel the subscription.
 */
package app.rx.callback;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/** Receives a Single's value or its error; the subscription itself is not kept. */
public interface SingleCallback<T> extends SingleObserver<T> {
    @Override
    default void onSubscribe(Disposable disposable) {}
}
