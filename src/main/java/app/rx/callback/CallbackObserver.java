package app.rx.callback;

import io.reactivex.MaybeObserver;

/** Hears a Maybe: its value, its completion without one, or its error. */
public abstract class CallbackObserver<T> implements MaybeObserver<T> {
}
