/*
 * Errors are forwarded to onFailure, so subclasses implement onSuccess and onFailure instead of
 * onError.
 */
package callback

import io.reactivex.observers.DisposableSingleObserver

/** A single result: [onSuccess] with the value, or [onFailure] with what went wrong. */
abstract class ResultCallback<T> : DisposableSingleObserver<T>() {
    abstract fun onFailure(e: Throwable)

    override fun onError(e: Throwable) = onFailure(e)
}
