/*
 * Maps two kinds of status onto view callbacks. The import aliases keep the list status and the
 * request status apart, and the overloads are chosen by the argument's type.
 */
package app.friends

import app.common.status.ImageStatus as ListStatus
import status.ImageStatus as RequestStatus

/**
 * Runs the callbacks for the state of a friend list or a group request: onLoading while it starts
 * or runs, onError once it is over (success or not); then onSuccess with its data, onEmptySuccess
 * for a success without data, or onFail for a failure.
 */
fun <T> render(
    state: ListStatus<T>,
    onLoading: () -> Unit,
    onError: () -> Unit,
    onSuccess: (T) -> Unit = {},
    onEmptySuccess: () -> Unit = {},
    onFail: () -> Unit = {}
) {
    // Content and Loaded are treated alike, as are Success and Completed. The defaulted callbacks
    // let a caller pass only the cases it shows.
    when (state) {
        is ListStatus.Idle, is ListStatus.Loading -> onLoading()
        is ListStatus.Content -> { onError(); onSuccess(state.data) }
        is ListStatus.Loaded -> { onError(); onSuccess(state.data) }
        is ListStatus.Success, is ListStatus.Completed -> { onError(); onEmptySuccess() }
        is ListStatus.Error -> { onError(); onFail() }
    }
}

/** The same for a request whose result carries data, such as the preset group photos. */
fun <T> render(state: RequestStatus<T>, onLoading: () -> Unit, onError: () -> Unit, onSuccess: (T) -> Unit) {
    // Here Error and Reset both end with onError alone, so a failed request and a reset look the
    // same to the caller, and there is no empty-success case.
    when (state) {
        is RequestStatus.Idle, is RequestStatus.Loading -> onLoading()
        is RequestStatus.Success -> { onError(); onSuccess(state.data) }
        is RequestStatus.Loaded -> { onError(); onSuccess(state.data) }
        is RequestStatus.Error, is RequestStatus.Reset -> onError()
    }
}
