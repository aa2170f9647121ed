/*
 * Feeds the trending list to the Android Paging library one page at a time, with each page keyed
 * by a string flag that the server returns. loadInitial asks for the first page with an empty key,
 * and loadAfter asks for later pages with the key of the page before. Both run the request through
 * applySchedulers on the injected scheduler, add the subscription to the shared
 * CompositeDisposable and report progress through state. Pages get covers from FeedCoverHelper
 * before they reach the paging callback, and loadBefore is empty, so the list only grows forward.
 */
package app.newsfeed

import androidx.lifecycle.MutableLiveData
import app.news.api.FeedServiceHolder
import com.dorrimex.android.news.ui.feed.data.Feed
import app.ui.ext.applySchedulers
import feed.FeedCoverHelper
import io.reactivex.Scheduler
import app.network.model.UiState
import app.network.ErrorParser
import io.reactivex.disposables.CompositeDisposable
import androidx.paging.PageKeyedDataSource

/**
 * The caller owns the disposable, so clearing it cancels any request still in flight.
 */
class FeedDataSource(
        private val disposable: CompositeDisposable,
        private val scheduler: Scheduler
) : PageKeyedDataSource<String, Feed>() {

    /**
     * Updates go through postValue, so any thread can set them; a load posts Loading, then Loaded,
     * Idle or a parsed error.
     */
    val state = MutableLiveData<UiState>()

    override fun loadAfter(
            params: PageKeyedDataSource.LoadParams<String>,
            callback: PageKeyedDataSource.LoadCallback<String, Feed>
    ) {
        disposable.add(FeedServiceHolder.feedService
                .getTrendingFeed(params.key, params.requestedLoadSize)
                .applySchedulers(scheduler)
                .doOnSubscribe { state.postValue(UiState.Loading()) }
                .subscribe({ favResp ->
                    favResp.data?.run {
                        // The next key is the flag only when hasNextPage is set; null tells paging
                        // there is nothing more. For example, hasNextPage true with flag "abc"
                        // makes the next loadAfter receive params.key "abc".
                        callback.onResult(FeedCoverHelper.assignCovers(this), if (favResp.hasNextPage) favResp.flag else null)
                        // When data is null, the elvis branch posts Idle and the callback is not
                        // invoked for this page.
                        state.postValue(UiState.Loaded())
                    } ?: state.postValue(UiState.Idle)
                }, { e: Throwable ->
                    state.postValue(ErrorParser.parseError(e.message))
                }))
    }

    override fun loadBefore(
            params: PageKeyedDataSource.LoadParams<String>,
            callback: PageKeyedDataSource.LoadCallback<String, Feed>
    ) {
    }

    override fun loadInitial(
            params: PageKeyedDataSource.LoadInitialParams<String>,
            callback: PageKeyedDataSource.LoadInitialCallback<String, Feed>
    ) {
        disposable.add(FeedServiceHolder.feedService
                .getTrendingFeed("", params.requestedLoadSize)
                .applySchedulers(scheduler)
                .doOnSubscribe { state.postValue(UiState.Loading()) }
                .subscribe({ favResp ->
                    favResp.data?.run {
                        // Passing null as the previous key means paging never asks for a page
                        // before the first one.
                        callback.onResult(FeedCoverHelper.assignCovers(this), null, if (favResp.hasNextPage) favResp.flag else null)
                        state.postValue(UiState.Loaded())
                    } ?: state.postValue(UiState.Idle)
                }, { e ->
                    state.postValue(ErrorParser.parseError(e.message))
                }))
    }
}
