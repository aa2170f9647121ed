/*
 * Fetches one article's detail by reference id and exposes the outcome as LiveData. The request
 * runs on the io scheduler and its result arrives on the main thread, so both callbacks can set
 * detailState.value directly. On success the detail is also converted and kept in news, which
 * stays null until a load succeeds.
 */
package app.news.feed3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.api.FeedServiceHolder
import com.dorrimex.android.news.ui.feed.data.ArticleDetail
import com.dorrimex.android.spray.data.searchnews.News
import app.feed.model.ArticleDetailResult
import app.network.ApiResponseCallback
import app.network.ErrorResponse

class ArticleDetailViewModel : ViewModel() {
   val detailState = MutableLiveData<ArticleDetailResult>()
    var news : News? = null

    fun loadArticle(refId: String) {
        FeedServiceHolder.feedService.getArticleDetail(refId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object: ApiResponseCallback<ArticleDetail>(false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    detailState.value = ArticleDetailResult.Failure(code, errorResponse)
                }

                override fun onDataReceived(data: ArticleDetail) {
                    super.onDataReceived(data)
                    // news is assigned before detailState so that an observer reacting to the
                    // Success value can already read it.
                    news = data.toNews()
                    detailState.value = ArticleDetailResult.Success(data)
                }
            })
    }
}
