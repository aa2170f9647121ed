/*
 * Reset outcome: Success carries a token string, while Failure carries a numeric code and the
 * parsed error body.
 */
package account.model

import app.network.ErrorResponse

sealed class ResetPasswordResult {
    data class Success(val token: String) : ResetPasswordResult()
    data class Failure(val code: Int, val error: ErrorResponse) : ResetPasswordResult()
}
