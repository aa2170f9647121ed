/*
 * Covariance (out T) lets the states without data, typed ImageStatus<Nothing>, stand in wherever
 * an ImageStatus of any T is expected.
 */
package status

/** The state of a one-off request whose result carries data. */
sealed class ImageStatus<out T> {
    object Idle : ImageStatus<Nothing>()

    object Loading : ImageStatus<Nothing>()

    object Reset : ImageStatus<Nothing>()

    data class Success<out T>(val data: T) : ImageStatus<T>()

    data class Loaded<out T>(val data: T) : ImageStatus<T>()

    data class Error(val throwable: Throwable) : ImageStatus<Nothing>()
}
