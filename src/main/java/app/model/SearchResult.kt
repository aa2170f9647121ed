/*
 * Success wraps a SearchResult2, and Failure carries an integer code and an ErrorResponse.
 */
package app.model

import app.network.ErrorResponse

sealed class SearchResult {
    data class Success(val searchData: SearchResult2) : SearchResult()
    data class Failure(val code: Int, val error: ErrorResponse) : SearchResult()
}
