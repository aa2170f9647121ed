/*
 * Carries either the recommended friends, which may be null, or the server's error response.
 */
package app.chat.model

import app.network.ErrorResponse
import com.dorrimex.android.chat.network.data.RecommendFriendData

/** The outcome of asking for friend recommendations. */
sealed class RecommendResult {
    class Success(val data: List<RecommendFriendData>?) : RecommendResult()

    class Failure(val error: ErrorResponse) : RecommendResult()
}
