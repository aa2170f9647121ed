/*
 * Loads pages of EplData for the Android Paging library from the EPL news service, keyed by a
 * String flag that the server supplies. Each load subscribes to an Rx request on the given
 * scheduler, adds the subscription to the shared CompositeDisposable, and reports progress through
 * the state LiveData. Fetched items are sorted by startTime and passed through EplFeedFilter
 * before they reach the paging callback, and the server's flag becomes the next key only while
 * hasNextPage is true.
 */
package app.newsfeed

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.news.api.EplNewsServiceHolder
import app.network.ErrorParser
import app.network.model.UiState
import app.ui.ext.applySchedulers
import com.dorrimex.android.news.ui.feed.data.EplData
import feed.EplFeedFilter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class EplDataSource(private val disposable: CompositeDisposable,
                    private val scheduler: Scheduler) :
        PageKeyedDataSource<String, EplData>() {

    /**
     * Both loads write to this one LiveData, so it holds the latest request's outcome: Loading on
     * subscribe, then Loaded, Idle when the response has no data, or the parsed error.
     */
    val state = MutableLiveData<UiState>()

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, EplData>) {

    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, EplData>) {
        val singleObservable = EplNewsServiceHolder.eplNewsService
                .getEplNewsFeedsForward(params.key, params.requestedLoadSize)
        val disposableObserver = singleObservable
                .applySchedulers(scheduler)
                .doOnSubscribe { state.postValue(UiState.Loading()) }
                .doFinally { if (state.value is UiState.Loading) state.value = UiState.Loaded() }
                .subscribe({ eplFeedResponse ->
                    eplFeedResponse.data?.let { data ->
                        val sortedData = data.sortedBy { it.startTime }
                        // A null next key tells the paging library the list has ended, so no
                        // further loadAfter follows.
                        callback.onResult(EplFeedFilter.filterEplFeeds(sortedData, false, true),
                                if (eplFeedResponse.hasNextPage) eplFeedResponse.flag else null)
                        state.value = UiState.Loaded()
                    } ?: run { state.value = UiState.Idle }
                }, {
                    // The parsed error state is kept when doFinally runs.
                    state.value = ErrorParser.parseError(it.message)
                })

        disposable.add(disposableObserver)
    }

    /**
     * An empty key asks the service for the first page, and the null previous key means no earlier
     * pages are ever requested.
     */
    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, EplData>) {
        val singleObservable = EplNewsServiceHolder.eplNewsService
                .getEplNewsFeedsForward("", params.requestedLoadSize)
        val disposableObserver = singleObservable
                .applySchedulers(scheduler)
                .doOnSubscribe { state.postValue(UiState.Loading()) }
                .doFinally { if (state.value is UiState.Loading) state.value = UiState.Loaded() }
                .subscribe({ eplFeedResponse ->
                    eplFeedResponse.data?.let { data ->
                        val sortedData = data.sortedBy { it.startTime }
                        // The next key is the server's flag when it reports hasNextPage, so
                        // loadAfter continues from there.
                        callback.onResult(EplFeedFilter.filterEplFeeds(sortedData, false, true), null,
                                if (eplFeedResponse.hasNextPage) eplFeedResponse.flag else null)
                        state.value = UiState.Loaded()
                    } ?: run { state.value = UiState.Idle }
                }, {
                    state.value = ErrorParser.parseError(it.message)
                })

        // Adding the subscription to the CompositeDisposable lets its owner cancel an in-flight
        // request by clearing or disposing it.
        disposable.add(disposableObserver)
    }
}
