/*
 * Result of a league fetch: the league list, or a code with an error body.
 */
package app.model

import app.network.ErrorResponse

sealed class FavorLeagueState {
    data class Success(val favorLeagueData: List<FavorLeagueData>) : FavorLeagueState()
    data class Failure(
        val code: Int, val error: ErrorResponse
    ) : FavorLeagueState()
}
