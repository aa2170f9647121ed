/*
 * Result of loading group competitors: a list of CompetitorInfo, or a failure code with
 * ErrorResponse.
 */
package account.model

import app.network.ErrorResponse
import competitor.CompetitorInfo

sealed class GroupCompetitorResult {
    data class Success(val groupCompetitor: List<CompetitorInfo>) : GroupCompetitorResult()
    data class Failure(val code: Int, val error: ErrorResponse) : GroupCompetitorResult()
}
