/*
 * Token request outcome: an access token, or a numeric code with the parsed error body.
 */
package account.model

import app.network.ErrorResponse

sealed class TokenResult {
    data class Success(val accessToken: String) : TokenResult()
    data class Failure(val code: Int, val error: ErrorResponse) : TokenResult()
}
