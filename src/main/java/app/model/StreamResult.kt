/*
 * Represents a stream fetch as either IMGStreamData or a failure code with its error.
 */
package app.model

import app.network.ErrorResponse

sealed class StreamResult {
    data class Success(val imgStreamData: IMGStreamData) : StreamResult()
    data class Failure(val code: Int, val error: ErrorResponse) : StreamResult()
}
