package app.rx.callback;

import io.reactivex.observers.DisposableCompletableObserver;

/** A Completable's observer that can be disposed with its screen; subclasses say what completion and errors do. */
public abstract class ErrorHandlerCallback extends DisposableCompletableObserver {
}
