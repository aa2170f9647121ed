/*
 * Loads the EPL news feed forward only, as a single page. Both loads call getEplNewsFeedsForward,
 * keep items that pass the predicate, order them by startTime, pass them through
 * EplFeedFilter.filterEplFeeds with hasFirst = true, and append an EplNoMore row. Progress is
 * reported through state: Loading on subscribe, then Loaded, Idle or a parsed error.
 */
package app.newsfeed

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.news.api.EplNewsServiceHolder
import com.dorrimex.android.news.ui.feed.data.EplData
import feed.EplFeedFilter
import feed.FeedItemType
import io.reactivex.Scheduler
import app.feed.model.ViewTypeHolder
import io.reactivex.disposables.CompositeDisposable
import app.ui.ext.applySchedulers
import app.network.model.UiState
import app.network.ErrorParser

class EplPageKeyedDataSource(
    private val disposable: CompositeDisposable,
    private val scheduler: Scheduler,
    private val filter: (EplData) -> Boolean
) : PageKeyedDataSource<String, ViewTypeHolder>() {
    /**
     * Updated with postValue because the Rx callbacks may run off the main thread.
     */
    val state = MutableLiveData<UiState>()

    /**
     * Left empty because loadInitial passes no previous key, so no earlier page is requested.
     */
    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, ViewTypeHolder>,
    ) {

    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, ViewTypeHolder>,
    ) {
        disposable.add(
            EplNewsServiceHolder.eplNewsService.getEplNewsFeedsForward(
                params.key,
                params.requestedLoadSize
            ).applySchedulers(scheduler).doOnSubscribe {
                state.postValue(UiState.Loading())
            }.doOnDispose {
                state.postValue(UiState.Loaded())
            }.subscribe({
                // A null data field skips the callback and posts Idle instead of delivering an
                // empty page.
                it.data?.filter(filter)?.sortedBy { it.startTime }?.let {
                    // The null next key tells the paging library that no later page exists, which
                    // is why the EplNoMore row ends the list.
                    callback.onResult(
                        EplFeedFilter.filterEplFeeds(it, hasFirst = true)
                                + ViewTypeHolder(viewType = FeedItemType.EplNoMore), null
                    )
                    state.postValue(UiState.Loaded())
                } ?: run {
                    state.postValue(UiState.Idle)
                }
            }, {
                // On failure the parsed error is posted and the callback is never called, so this
                // load delivers no page.
                state.postValue(ErrorParser.parseError(it.message))
            })
        )
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, ViewTypeHolder>,
    ) {
        // The empty key asks the service for the first page.
        disposable.add(
            EplNewsServiceHolder.eplNewsService.getEplNewsFeedsForward(
                "",
                params.requestedLoadSize
            ).applySchedulers(scheduler)
                .doOnSubscribe {
                    state.postValue(UiState.Loading())
                }.doOnDispose {
                    state.postValue(UiState.Loaded())
                }.subscribe({
                    it.data?.filter(filter)?.sortedBy { it.startTime }?.let {
                        // Both the previous and next keys are null, so this one page is the whole
                        // list.
                        callback.onResult(
                            EplFeedFilter.filterEplFeeds(it, hasFirst = true)
                                    + ViewTypeHolder(viewType = FeedItemType.EplNoMore), null, null
                        )
                        state.postValue(UiState.Loaded())
                    } ?: run {
                        state.postValue(UiState.Idle)
                    }

                }, {
                    state.postValue(ErrorParser.parseError(it.message))
                })
        )
    }

}
