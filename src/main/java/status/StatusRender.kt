/*
 * Maps each ImageStatus to a callback, and onHide always runs before onSuccess or onError.
 */
package status

/**
 * Runs the callback for a request's state: onLoading while it starts or runs, then onHide once it
 * is over, followed by onSuccess with its data or onError with its failure.
 */
fun <T> render(
    state: ImageStatus<T>,
    onLoading: () -> Unit,
    onHide: () -> Unit,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit
) {
    // The when covers every subclass of the sealed ImageStatus: Idle gets the same loading
    // callback as Loading, Success and Loaded are handled alike, and Reset only hides.
    when (state) {
        is ImageStatus.Idle, is ImageStatus.Loading -> onLoading()
        is ImageStatus.Success -> { onHide(); onSuccess(state.data) }
        is ImageStatus.Loaded -> { onHide(); onSuccess(state.data) }
        is ImageStatus.Error -> { onHide(); onError(state.throwable) }
        is ImageStatus.Reset -> onHide()
    }
}
