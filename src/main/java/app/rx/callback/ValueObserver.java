/*
 * Callback for values of type T plus a completion signal.
 */
package app.rx.callback;

public interface ValueObserver<T> {
    void onValue(T value);

    void onComplete();
}
