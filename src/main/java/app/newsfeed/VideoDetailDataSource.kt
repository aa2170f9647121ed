/*
 * Loads videos recommended for refId one page at a time, with page keys taken from the server's
 * flag. loadInitial posts Loading, asks from flag or an empty key, and builds the first page with
 * a blank header item in front. It then posts Loaded with the count, Idle or a parsed error.
 * loadAfter hands its result to VideoDetailObserver, which builds later pages without touching
 * state. Requests subscribe on Schedulers.io() and deliver on the main thread.
 */
package app.newsfeed

import androidx.lifecycle.MutableLiveData
import app.news.api.FeedServiceHolder
import retrofit2.Response
import com.dorrimex.android.news.R
import com.dorrimex.android.news.ui.feed.data.VideoDetail
import app.context.AppContext as ApplicationProxy
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import app.network.model.FavoriteResponse
import app.network.model.UiState
import io.reactivex.android.schedulers.AndroidSchedulers
import app.network.ErrorParser
import app.network.ErrorResponse
import app.feed.model.FeedResult
import androidx.paging.PageKeyedDataSource

/**
 * refId names the video whose recommendations are fetched; flag is the first page's key, and null
 * becomes an empty key.
 */
class VideoDetailDataSource(
        private val refId: String,
        private val flag: String?
) : PageKeyedDataSource<String, VideoDetail>() {
    var state = MutableLiveData<UiState>()

    private fun setState(newState: UiState) {
        state.postValue(newState)
    }

    override fun loadAfter(
            params: PageKeyedDataSource.LoadParams<String>,
            callback: PageKeyedDataSource.LoadCallback<String, VideoDetail>
    ) {
        // A new observer is made on each call so that it answers this call's callback.
        val videoDetailObserver = VideoDetailObserver(callback)
        FeedServiceHolder.feedService
                .getVideoRecommends(refId, params.key, params.requestedLoadSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoDetailObserver)
    }

    override fun loadBefore(
            params: PageKeyedDataSource.LoadParams<String>,
            callback: PageKeyedDataSource.LoadCallback<String, VideoDetail>
    ) {
    }

    override fun loadInitial(
            params: PageKeyedDataSource.LoadInitialParams<String>,
            callback: PageKeyedDataSource.LoadInitialCallback<String, VideoDetail>
    ) {
        setState(UiState.Loading())
        FeedServiceHolder.feedService
                .getVideoRecommends(refId, flag ?: "", params.requestedLoadSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<Response<FavoriteResponse<VideoDetail>>>() {
                    override fun onSuccess(response: Response<FavoriteResponse<VideoDetail>>) {
                        val list = ArrayList<VideoDetail>()
                        // nextFlag stays null unless a successful body says hasNextPage, and null
                        // stops further loads.
                        var nextFlag: String? = null
                        if (response.isSuccessful) {
                            response.body()?.run {
                                nextFlag = if (hasNextPage) this.flag else null
                                // The count goes into Loaded as text, so a count of 25 becomes
                                // "25".
                                setState(UiState.Loaded(this.count.toString()))
                            }
                            // The header is added only when data is non-null; a null list yields
                            // an empty first page. If data is empty, the page holds just the
                            // header and Idle replaces the Loaded posted above.
                            response.body()?.data?.run {
                                // empty first item, shown at position 0 as the section header
                                list.add(VideoDetail())
                                if (this.isNotEmpty()) list.addAll(this) else setState(UiState.Idle)
                            }
                        } else {
                            // On a non-2xx reply, the error body text is parsed into the state,
                            // and the page is empty with a null next key.
                            setState(ErrorParser.parseError(response.errorBody()?.string()))
                        }
                        // The success path always answers the callback, even with an empty list.
                        callback.onResult(list, null, nextFlag)
                    }

                    override fun onError(e: Throwable) {
                        // Only state changes here; the callback is not answered.
                        setState(ErrorParser.parseError())
                    }
                })
    }

    /**
     * This is a nested class, not an inner one, so it cannot reach state and only turns a response
     * into a page.
     */
    class VideoDetailObserver(private val callback: PageKeyedDataSource.LoadCallback<String, VideoDetail>) :
            DisposableSingleObserver<Response<FavoriteResponse<VideoDetail>>>() {

        override fun onSuccess(response: Response<FavoriteResponse<VideoDetail>>) {
            val list = ArrayList<VideoDetail>()
            var nextFlag: String? = null
            // A non-2xx reply or a null body leaves an empty list and a null key, which ends
            // appending.
            if (response.isSuccessful) {
                response.body()?.run {
                    nextFlag = if (hasNextPage) this.flag else null
                    data?.run {
                        list.addAll(this)
                    }
                }
            }
            // For example, a body with hasNextPage true, flag "p2" and three items delivers those
            // three items and the key "p2".
            callback.onResult(list, nextFlag)
        }

        /**
         * The error is only built into a Failure value; no state is set, and an empty page with a
         * null key is delivered, which stops further appending.
         */
        override fun onError(e: Throwable) {
            ErrorResponse(8700, causeMsg = e.localizedMessage ?: ApplicationProxy.context.getString(R.string.scw_network_failed)).run {
                FeedResult.Failure(code = 8700, error = this)
            }
            callback.onResult(ArrayList(), null)
        }
    }
}
