/*
 * Pages the video feed in the same way as the trending source, but calls getVideoFeed and
 * assignVideoCovers. loadInitial starts from an empty key, and loadAfter continues from the flag
 * of the last page. Both add their subscription to the caller's CompositeDisposable and run on the
 * injected scheduler. Every state change goes through setNetworkState into networkState.
 * loadBefore is empty, so loading only moves forward.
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

class FeedPagingSource(
        private val disposable: CompositeDisposable,
        private val scheduler: Scheduler
) : PageKeyedDataSource<String, Feed>() {
    /**
     * Observers hold the current instance, so assigning a new LiveData to this var would leave
     * them watching the old one.
     */
    var networkState = MutableLiveData<UiState>()

    /**
     * postValue lets the scheduler's threads update state without switching to the main thread
     * first.
     */
    private fun setNetworkState(state: UiState) {
        networkState.postValue(state)
    }

    override fun loadAfter(
            params: PageKeyedDataSource.LoadParams<String>,
            callback: PageKeyedDataSource.LoadCallback<String, Feed>
    ) {

        disposable.add(FeedServiceHolder.feedService
                .getVideoFeed(params.key, params.requestedLoadSize)
                .applySchedulers(scheduler)
                .doOnSubscribe { setNetworkState(UiState.Loading()) }
                .doFinally { setNetworkState(UiState.Loaded()) }
                .subscribe({
                    setNetworkState(UiState.Loaded())
                    it.data?.run {
                        // An empty but non-null page maps to Idle and a non-empty one to Loaded.
                        // Either way the page still goes to the callback below.
                        if (this.isEmpty()) {
                            setNetworkState(UiState.Idle)
                        } else {
                            setNetworkState(UiState.Loaded())
                        }
                        // The next key is the flag when hasNextPage is set, otherwise null, which
                        // ends appending. An empty page with hasNextPage set still hands over a
                        // key.
                        callback.onResult(FeedCoverHelper.assignVideoCovers(this), if (it.hasNextPage) it.flag else null)
                    } ?: setNetworkState(UiState.Idle)
                }, {
                    // The throwable is not passed on; parseError is called with no argument.
                    setNetworkState(ErrorParser.parseError())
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
        // An empty key asks the server for the first page.
        disposable.add(FeedServiceHolder.feedService
                .getVideoFeed("", params.requestedLoadSize)
                .applySchedulers(scheduler)
                .doOnSubscribe { setNetworkState(UiState.Loading()) }
                .doFinally { setNetworkState(UiState.Loaded()) }
                .subscribe({
                    it.data?.run {
                        if (this.isEmpty()) {
                            setNetworkState(UiState.Idle)
                        } else {
                            setNetworkState(UiState.Loaded())
                        }
                        // A null previous key keeps paging from calling loadBefore.
                        callback.onResult(FeedCoverHelper.assignVideoCovers(this), null, if (it.hasNextPage) it.flag else null)
                    } ?: setNetworkState(UiState.Idle)
                }, {
                    setNetworkState(ErrorParser.parseError())
                }))
    }
}
