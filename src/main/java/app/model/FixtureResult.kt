/*
 * Represents a fixture fetch as either its fixture data or a failure code with its error.
 */
package app.model

import app.network.ErrorResponse

sealed class FixtureResult {
    data class Success(val fixtureData: FixtureData) : FixtureResult()
    data class Failure(val code: Int, val error: ErrorResponse) : FixtureResult()
}
