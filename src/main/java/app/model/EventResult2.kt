/*
 * Event-list request outcome: a nullable list on success, or a code plus error body.
 */
package app.model

import app.network.ErrorResponse

sealed class EventResult2 {
    data class Success(val eventList: List<EventData>?) : EventResult2()
    data class Failure(
        val code: Int,
        val error: ErrorResponse
    ) : EventResult2()
}
