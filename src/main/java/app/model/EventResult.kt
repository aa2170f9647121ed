/*
 * Either a Success holding EventData or a Failure with an integer code and ErrorResponse.
 */
package app.model

import app.network.ErrorResponse

sealed class EventResult {
    data class Success(val eventData: EventData) : EventResult()
    data class Failure(val code: Int, val error: ErrorResponse) : EventResult()
}
