/*
 * Pages the "for you" feed by a string key taken from each response's flag. loadInitial requests
 * the first page with an empty key. If favoriteCount is 0, it returns an empty list. Otherwise it
 * assigns covers, and if the page is short it appends trending feeds. loadAfter continues from the
 * stored flag for as long as hasNextPage holds, and state reports Loading, Loaded, Idle or a
 * parsed error.
 */
package app.newsfeed

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.news.api.FeedServiceHolder
import com.dorrimex.android.news.ui.feed.data.Feed
import feed.FeedCoverHelper
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import app.ui.ext.applySchedulers
import app.network.model.UiState
import app.network.ErrorParser

class FeedDataSource2(
    private val disposable: CompositeDisposable,
    private val scheduler: Scheduler
) :
    PageKeyedDataSource<String, Feed>() {
    val state = MutableLiveData<UiState>()

    /**
     * Errors are posted to state and then replaced by an empty list, so a failed trending call
     * leaves the initial load intact.
     */
    private fun fetchTrendingFeeds(flag: String, size: Int): Single<List<Feed>> =
        FeedServiceHolder.feedService
            .getTrendingFeed(flag, size)
            .map { it.data ?: emptyList() }.doOnError {
                state.postValue(ErrorParser.parseError(it.message.toString()))
            }.onErrorReturnItem(listOf())

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, Feed>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, Feed>
    ) {
        disposable.add(
            FeedServiceHolder.feedService.getForYouFeed(params.key, params.requestedLoadSize)
                .applySchedulers(scheduler).doOnSubscribe {
                    state.postValue(UiState.Loading())
                }.doFinally {
                    state.postValue(UiState.Loaded())
                }
                .subscribe({
                    it.data?.let { data ->
                        state.postValue(UiState.Loaded())
                        val list = FeedCoverHelper.assignCovers(data)
                        // The flag becomes the next key only while hasNextPage is set, and null
                        // stops further loads.
                        val nextKey = if (it.hasNextPage) it.flag else null
                        callback.onResult(list, nextKey)
                    } ?: run {
                        state.postValue(UiState.Idle)
                    }
                }, {
                    state.postValue(ErrorParser.parseError(it.message))
                })
        )
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, Feed>
    ) {
        FeedServiceHolder.feedService.getForYouFeed("", params.requestedLoadSize)
            .flatMap {
                val items = ArrayList<Feed>()
                var nextKey: String? = null
                // With no favorites, the first page is empty and has no next key, so the feed
                // stays empty.
                if (it.favoriteCount == 0) {
                    Single.just(Pair(items, nextKey))
                } else {
                    nextKey = if (it.hasNextPage) it.flag else null
                    // Example: a first page of 3 items is topped up with a request for 3 trending
                    // feeds, while a page of 5 is returned unchanged.
                    val fetchTrending = (it.data?.size ?: 0) <= 4
                    items.addAll(FeedCoverHelper.assignCovers(it.data!!))
                    if (fetchTrending) {
                        fetchTrendingFeeds("", 3).map {
                            // Trending items use the add-more cover variant and are added after
                            // the user's own items.
                            items.addAll(FeedCoverHelper.assignCoversWithAddMore(ArrayList(it)))
                            Pair(items, nextKey)
                        }
                    } else {
                        Single.just(Pair(items, nextKey))
                    }
                }
            }.doOnSubscribe {
                state.postValue(UiState.Loading())
            }.doOnSuccess {
                state.postValue(UiState.Loaded())
            }.doFinally {
                state.postValue(UiState.Loaded())
            }.subscribe({ data ->
                callback.onResult(data.first, null, data.second)
            },
                {
                    // If the first request fails, the parsed error is posted and the callback
                    // receives nothing.
                    state.postValue(ErrorParser.parseError(it.message))
                }).let { disposable.add(it) }
    }

    companion object {

    }
}
