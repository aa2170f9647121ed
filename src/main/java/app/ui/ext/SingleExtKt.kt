package app.ui.ext

import app.rx.callback.SingleEmitter

/**
 * Skips delivery once the subscriber has disposed.
 */
fun <T : Any> SingleEmitter<T>.onSuccessIfActive(data: T) {
    if (!isDisposed) {
        onSuccess(data)
    }
}

fun SingleEmitter<*>.onErrorIfActive(throwable: Throwable) {
    b(throwable)
}
