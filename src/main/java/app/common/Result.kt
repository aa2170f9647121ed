package app.common

/**
 * The state of a load that a screen observes: under way, done with its data, or failed.
 */
sealed class Result<out T> {

    object Loading : Result<Nothing>()

    data class Success<out T>(val data: T) : Result<T>()

    data class Failure(val throwable: Throwable) : Result<Nothing>()
}
