/*
 * Skips delivery to a disposed emitter; tryOnError drops a late error instead of reporting it
 * globally.
 */
package app.ui.ext

import io.reactivex.SingleEmitter

fun <T : Any> SingleEmitter<T>.onSuccessIfActive(data: T) {
    if (!isDisposed) {
        onSuccess(data)
    }
}

fun SingleEmitter<*>.onErrorIfActive(throwable: Throwable) {
    tryOnError(throwable)
}
