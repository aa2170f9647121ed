/*
 * Sport fetch outcome: the parsed SportData, or a code with an error body.
 */
package app.model

import app.network.ErrorResponse

sealed class SportState {
    data class Success(val sportData: SportData) : SportState()
    data class Failure(
        val code: Int, val error: ErrorResponse
    ) : SportState()
}
