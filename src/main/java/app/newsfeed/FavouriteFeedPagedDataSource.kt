/*
 * Pages the latest feed for one favouriteId into the Paging library, using the page size that the
 * library requests. Each page passes through FeedCoverHelper.assignCovers before it reaches the
 * callback, and the server's flag becomes the next key only while hasNextPage is true. Both loads
 * publish Loading on subscribe and write Loaded, Idle or a parsed error to the shared state
 * LiveData.
 */
package app.newsfeed

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.news.api.FeedServiceHolder
import app.network.ErrorParser
import app.network.model.UiState
import app.ui.ext.applySchedulers
import com.dorrimex.android.news.ui.feed.data.Feed
import feed.FeedCoverHelper
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class FavouriteFeedPagedDataSource(val favouriteId: String,
                                   private val disposable: CompositeDisposable,
                                   private val scheduler: Scheduler) : PageKeyedDataSource<String, Feed>() {
    val state = MutableLiveData<UiState>()

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, Feed>) {

    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, Feed>) {
        val singleObservable = FeedServiceHolder.feedService.getLatestFeed(favouriteId, params.key, params.requestedLoadSize)
        val disposableObserver = singleObservable.applySchedulers(scheduler)
                .doOnSubscribe { state.postValue(UiState.Loading()) }
                .doFinally { state.value = UiState.Loaded() }
                .subscribe({
                    it.data?.let { list ->
                        callback.onResult(FeedCoverHelper.assignCovers(list), if (it.hasNextPage) it.flag else null)
                        state.value = UiState.Loaded()
                    } ?: kotlin.run {
                        state.value = UiState.Idle
                    }
                }, {
                    state.value = ErrorParser.parseError(it.message)
                })
        disposable.add(disposableObserver)
    }

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, Feed>) {
        // An empty key requests the first page, and no previous key is given, so paging only moves
        // forward.
        val singleObservable = FeedServiceHolder.feedService.getLatestFeed(favouriteId, "", params.requestedLoadSize)
        val disposableObserver = singleObservable.applySchedulers(scheduler)
                .doOnSubscribe { state.postValue(UiState.Loading()) }
                .doFinally { state.value = UiState.Loaded() }
                .subscribe({
                    it.data?.let { list ->
                        callback.onResult(FeedCoverHelper.assignCovers(list), null, if (it.hasNextPage) it.flag else null)
                        state.value = UiState.Loaded()
                    } ?: kotlin.run {
                        state.value = UiState.Idle
                    }
                }, {
                    state.value = ErrorParser.parseError(it.message)
                })
        // The subscription is registered so that the owner can cancel the request by clearing the
        // CompositeDisposable.
        disposable.add(disposableObserver)
    }
}
