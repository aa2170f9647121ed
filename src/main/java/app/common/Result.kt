/*
 * Describes a load as Loading, Success or Failure for screens to observe, and offers asResult to
 * wrap a flow's values; asResult itself never emits Loading.
 */
package app.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The state of a load that a screen observes: under way, done with its data, or failed.
 */
sealed class Result<out T> {

    object Loading : Result<Nothing>()

    data class Success<out T>(val data: T) : Result<T>()

    data class Failure(val throwable: Throwable) : Result<Nothing>()
}

/** Each value of the flow as Success; an error ends it as one Failure. */
fun <T> Flow<T>.asResult(): Flow<Result<T>> =
    map<T, Result<T>> { Result.Success(it) }.catch { emit(Result.Failure(it)) }
