/*
 * Outcome of loading a video detail: the parsed detail, or a numeric code with its error response.
 */
package app.feed.model

import app.network.ErrorResponse
import com.dorrimex.android.news.ui.feed.data.VideoDetail

sealed class VideoDetailResult {
    data class Success(val videoDetail: VideoDetail) : VideoDetailResult()
    data class Failure(val code: Int, val error: ErrorResponse) : VideoDetailResult()
}
