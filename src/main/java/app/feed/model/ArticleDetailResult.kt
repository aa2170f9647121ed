/*
 * Outcome of loading an article detail: the parsed detail, or a numeric code with its error
 * response.
 */
package app.feed.model

import app.network.ErrorResponse
import com.dorrimex.android.news.ui.feed.data.ArticleDetail

sealed class ArticleDetailResult {
    data class Success(val articleDetail: ArticleDetail) : ArticleDetailResult()
    data class Failure(val code: Int, val error: ErrorResponse) : ArticleDetailResult()
}
