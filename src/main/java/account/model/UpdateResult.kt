/*
 * Version-check outcome wrapping UpdateInfo on success, or a numeric code with the parsed error
 * body.
 */
package account.model

import app.network.ErrorResponse

sealed class UpdateResult {
    data class Success(val updateInfoData: UpdateInfo) : UpdateResult()
    data class Failure(val code: Int, val error: ErrorResponse) : UpdateResult()
}
