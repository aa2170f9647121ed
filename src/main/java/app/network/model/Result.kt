/*
 * Outcome of a call: Success data may be null, while Failure carries a code and an ErrorResponse.
 */
package app.network.model

import app.network.ErrorResponse

sealed class Result<out T : Any?> {

    data class Success<out T : Any?>(val data: T?) : Result<T>()

    data class Failure<out T : Any?>(val code: Int, val error: ErrorResponse) : Result<T>()
}
