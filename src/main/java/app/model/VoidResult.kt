/*
 * Outcome with no payload: the Empty singleton, or a Failure holding a code and its error.
 */
package app.model

import app.network.ErrorResponse

sealed class VoidResult {
    object Empty : VoidResult()
    data class Failure(val code: Int, val error: ErrorResponse) : VoidResult()
}
