/*
 * Outcome with no success payload: Empty, or Failure with a code and ErrorResponse.
 */
package account.model

import app.network.ErrorResponse

sealed class CompletionResult {
    object Empty : CompletionResult()
    data class Failure(val code: Int, val error: ErrorResponse) : CompletionResult()
}
