/*
 * Success may hold a null PerformData, while Failure carries an integer code and ErrorResponse.
 */
package app.model

import app.network.ErrorResponse

sealed class PerformResult {
    data class Success(val performData: PerformData?) : PerformResult()
    data class Failure(val code: Int, val error: ErrorResponse) : PerformResult()
}
