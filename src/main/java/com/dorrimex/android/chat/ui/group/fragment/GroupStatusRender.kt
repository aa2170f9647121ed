/*
 * Maps the group screens' request statuses onto show, hide, success and toast callbacks. It has
 * two families: RequestStatus, for group creation and a new photo, and ListStatus, for members and
 * the size limit. The status type picks the overload. The ListStatus render calls the ListStatus
 * handleResult, which passes everything on to app.friends.render. For RequestStatus, Idle shows
 * loading, and every other status hides it before any further callback.
 */
package com.dorrimex.android.chat.ui.group.fragment

import app.common.status.ImageStatus as ListStatus
import status.ImageStatus as RequestStatus

/*
 * The group screens' view models post Idle when a request starts; a request without data posts
 * Loading (status) or Success/Completed (app.common.status) once it is done, one with data
 * Loaded, Content or Success with it.
 */

/** Creating a group, fetching its size limit: showToast runs on a failure. */
fun <T> render(
    state: RequestStatus<T>,
    showLoading: () -> Unit,
    hideLoading: () -> Unit,
    onSuccess: (T) -> Unit = {},
    showToast: () -> Unit = {}
) {
    // The when covers every RequestStatus case. Success and Loaded both hand their data to
    // onSuccess. Error hides loading and runs showToast. Loading and Reset only hide loading.
    when (state) {
        is RequestStatus.Idle -> showLoading()
        is RequestStatus.Success -> { hideLoading(); onSuccess(state.data) }
        is RequestStatus.Loaded -> { hideLoading(); onSuccess(state.data) }
        is RequestStatus.Error -> { hideLoading(); showToast() }
        is RequestStatus.Loading, is RequestStatus.Reset -> hideLoading()
    }
}

/** A group's members and the size limit's fetch. */
fun <T> render(state: ListStatus<T>, showLoading: () -> Unit, hideLoading: () -> Unit, onSuccess: (T) -> Unit = {}) =
    handleResult(state, showLoading, hideLoading, onSuccess)

/** A request without data (a new group photo): onComplete runs once it is done. */
fun handleResult(state: RequestStatus<*>, onLoading: () -> Unit, onLoaded: () -> Unit, onComplete: () -> Unit) {
    // Loading, Success and Loaded all count as done, so onLoaded runs before onComplete. Error and
    // Reset stop the spinner without calling onComplete.
    when (state) {
        is RequestStatus.Idle -> onLoading()
        is RequestStatus.Loading, is RequestStatus.Success, is RequestStatus.Loaded -> { onLoaded(); onComplete() }
        is RequestStatus.Error, is RequestStatus.Reset -> onLoaded()
    }
}

/** A list's load: onSuccess gets the list. */
fun <T> handleResult(state: ListStatus<T>, onLoading: () -> Unit, onLoaded: () -> Unit, onSuccess: (T) -> Unit) =
    app.friends.render(state, onLoading, onLoaded, onSuccess)
