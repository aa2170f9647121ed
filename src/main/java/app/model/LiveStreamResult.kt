/*
 * Represents a live-stream fetch as either its stream data or a failure code with its error.
 */
package app.model

import app.network.ErrorResponse

sealed class LiveStreamResult {
    data class Success(val liveStreamData: LiveStreamData) : LiveStreamResult()
    data class Failure(val code: Int, val error: ErrorResponse) : LiveStreamResult()
}
