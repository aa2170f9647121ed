/*
 * Result of getting an access token: the token, or a code and ErrorResponse.
 */
package account.model

import app.network.ErrorResponse

sealed class AccessTokenResult {
    data class Success(val accessToken: String) : AccessTokenResult()
    data class Failure(val code: Int, val error: ErrorResponse) : AccessTokenResult()
}
