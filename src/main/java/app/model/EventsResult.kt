/*
 * Represents an events fetch as either per-date event counts or a failure code with its error.
 */
package app.model

import app.network.ErrorResponse

sealed class EventsResult {
    data class Success(val eventsList: List<NumberOfEvents>) : EventsResult()
    data class Failure(val code: Int, val error: ErrorResponse) : EventsResult()
}
