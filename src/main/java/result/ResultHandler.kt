/*
 * Maps request states onto a screen's loading view and callbacks. handle calls start on Loading;
 * on every end state it calls end first, then passes on the data, shows the error through
 * handler.showMessage, or calls onCancel. StateRenderer has three render overloads: one for data
 * states that forwards to handle, one for group requests without data that has its own mapping,
 * and one for app.common.status states that hands off to app.friends.render.
 */
package result

import status.ImageStatus

/** A screen that can tell the user of a request's outcome. */
interface ResultHandler : core.ResultHandler {
    /**
     * Both default to doing nothing, so a screen overrides only the one it uses.
     */
    fun showErrorMessage(message: String) {}

    fun onMessage(message: String) {}

    companion object {
        /**
         * Runs the callback for the state: start while loading, end once it is over; a success
         * hands on its data, an error is shown through the handler, and a reset counts as cancelled.
         */
        fun <T> handle(
            handler: core.ResultHandler,
            status: ImageStatus<T>,
            start: () -> Unit,
            end: () -> Unit,
            onSuccess: (T) -> Unit,
            onCancel: () -> Unit = {}
        ) {
            // Idle calls nothing, not even end, so a loading view shown earlier stays up until a
            // later state arrives; an error without a message shows an empty string.
            when (status) {
                is ImageStatus.Idle -> {}
                is ImageStatus.Loading -> start()
                is ImageStatus.Success -> { end(); onSuccess(status.data) }
                is ImageStatus.Loaded -> { end(); onSuccess(status.data) }
                is ImageStatus.Error -> { end(); handler.showMessage(status.throwable.message.orEmpty()) }
                is ImageStatus.Reset -> { end(); onCancel() }
            }
        }
    }

    /** The same for screens that only load and show data. */
    object StateRenderer {
        /**
         * Keeps the order of handle, so onDone always runs before onSuccess.
         */
        fun <T> render(
            fragment: core.ResultHandler,
            state: ImageStatus<T>,
            onLoading: () -> Unit,
            onDone: () -> Unit,
            onSuccess: (T) -> Unit
        ) = handle(fragment, state, onLoading, onDone, onSuccess)

        /**
         * The same for a group request without data (status): it starts at Idle and is done at
         * Loading, as the group screens' view models post them.
         */
        @JvmName("renderGroupRequest")
        fun render(
            fragment: core.ResultHandler,
            state: ImageStatus<*>,
            showLoading: () -> Unit,
            hideLoading: () -> Unit,
            doOnSuccess: () -> Unit
        ) = when (state) {
            is ImageStatus.Idle -> showLoading()
            is ImageStatus.Loading, is ImageStatus.Success, is ImageStatus.Loaded -> { hideLoading(); doOnSuccess() }
            is ImageStatus.Error -> { hideLoading(); fragment.showMessage(state.throwable.message.orEmpty()) }
            is ImageStatus.Reset -> hideLoading()
        }

        /** The same for a friend list's state (app.common.status): a success without data hands on nothing. */
        fun <T> render(
            fragment: core.ResultHandler,
            state: app.common.status.ImageStatus<T>,
            onLoading: () -> Unit,
            onDone: () -> Unit,
            onSuccess: (T) -> Unit
        ) = app.friends.render(state, onLoading, onDone, onSuccess, onFail = {
            if (state is app.common.status.ImageStatus.Error) fragment.showMessage(state.throwable.message.orEmpty())
        })
    }
}
