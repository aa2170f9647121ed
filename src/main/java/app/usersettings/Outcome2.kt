/*
 * Sealed result: Success wraps GenericNotificationData, and Failure carries an Int code and an
 * ErrorResponse.
 */
package app.usersettings

import app.network.ErrorResponse

sealed class Outcome2 {
    data class Success(val data: GenericNotificationData) : Outcome2()
    data class Failure(val code: Int, val error: ErrorResponse) : Outcome2()
}
