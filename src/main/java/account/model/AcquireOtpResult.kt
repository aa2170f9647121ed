/*
 * Success pairs AcquireOtpResponse with AcquireOtpData; Failure holds a code and ErrorResponse.
 */
package account.model

import app.network.ErrorResponse

sealed class AcquireOtpResult {
    data class Success(val otpResponse: AcquireOtpResponse, val otpData: AcquireOtpData) : AcquireOtpResult()
    data class Failure(val code: Int, val error: ErrorResponse) : AcquireOtpResult()
}
