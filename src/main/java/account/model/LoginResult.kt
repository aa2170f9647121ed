/*
 * Outcome of a login: an access token on success, or a numeric code with the parsed error body.
 */
package account.model

import app.network.ErrorResponse

sealed class LoginResult {
    data class Success(val accessToken: String) : LoginResult()
    data class Failure(val code: Int, val error: ErrorResponse) : LoginResult()
}
