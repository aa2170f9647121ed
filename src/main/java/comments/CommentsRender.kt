/*
 * Maps a comment list's ImageStatus to UI callbacks, and treats Success and Loaded the same way.
 */
package comments

import status.ImageStatus

/**
 * Runs the callback for a page of comments: onLoading while it loads, onRenderDone once it is over,
 * then onResult with a page that has comments or onEmpty for one without.
 */
fun <T> render(
    state: ImageStatus<List<T>>,
    onLoading: () -> Unit,
    onRenderDone: () -> Unit,
    onResult: (List<T>) -> Unit,
    onEmpty: () -> Unit
) {
    // Idle calls nothing. Error and Reset only call onRenderDone, with neither onResult nor
    // onEmpty. Example: Success with an empty list calls onRenderDone, then onEmpty.
    when (state) {
        is ImageStatus.Idle -> {}
        is ImageStatus.Loading -> onLoading()
        is ImageStatus.Success -> { onRenderDone(); if (state.data.isEmpty()) onEmpty() else onResult(state.data) }
        is ImageStatus.Loaded -> { onRenderDone(); if (state.data.isEmpty()) onEmpty() else onResult(state.data) }
        is ImageStatus.Error, is ImageStatus.Reset -> onRenderDone()
    }
}
