/*
 * Only Error carries data: the Throwable that ended the load.
 */
package app.state

/** The state of a load that delivers its data elsewhere (a paged list, a cache). */
sealed class ImageStatus {
    object Idle : ImageStatus()

    object Loading : ImageStatus()

    object Success : ImageStatus()

    data class Error(val throwable: Throwable) : ImageStatus()
}
