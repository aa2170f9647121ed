/*
 * Search outcome: a single item list, or a code with an error body.
 */
package app.model

import app.network.ErrorResponse

sealed class SearchState {
    data class Success(val searchData : List<SearchInfoItem>) : SearchState()
    data class Failure(
        val code: Int, val error: ErrorResponse
    ) : SearchState()
}
