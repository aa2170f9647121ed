/*
 * Declares a source to which a ResultObserver can subscribe for its outcome.
 */
package app.rx.callback;

public interface ObservableSource {
    void subscribe(ResultObserver resultObserver);
}
