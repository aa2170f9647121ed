/*
 * Its only variant is a failure: a numeric code plus error response.
 */
package app.feed.model

import app.network.ErrorResponse

sealed class FeedResult {
    data class Failure(val code: Int, val error: ErrorResponse) : FeedResult()
}
