/*
 * Result of a team fetch, with teams held as TournamentData items, or a code plus error.
 */
package app.model

import app.network.ErrorResponse

sealed class FavorTeamState {
    data class Success(val favorTeamData : List<TournamentData>) : FavorTeamState()
    data class Failure(
        val code : Int, val error : ErrorResponse
    ): FavorTeamState()
}
