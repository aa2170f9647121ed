/*
 * Idle, Loading, Success and Completed carry nothing and are single shared objects; Content and
 * Loaded carry data, and Error carries a throwable. Because T is covariant, the data-less states
 * fit any ImageStatus<T>.
 */
package app.common.status

/** The state of a list that loads, shows its content and can complete an action on it. */
sealed class ImageStatus<out T> {
    object Idle : ImageStatus<Nothing>()

    object Loading : ImageStatus<Nothing>()

    object Success : ImageStatus<Nothing>()

    object Completed : ImageStatus<Nothing>()

    data class Content<out T>(val data: T) : ImageStatus<T>()

    data class Loaded<out T>(val data: T) : ImageStatus<T>()

    data class Error(val throwable: Throwable) : ImageStatus<Nothing>()
}
