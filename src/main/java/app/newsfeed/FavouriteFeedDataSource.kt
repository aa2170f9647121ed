/*
 * Pages the classified feed for one favouriteId into the Paging library. loadInitial starts from
 * an empty key, and loadAfter continues from the key it is given, which is the server's flag from
 * the previous page when hasNextPage was true and null otherwise. Successful responses go through
 * handleInitialLoaded or handleAfterLoaded, which set the state LiveData before handing the list
 * to the callback. Errors go through postError.
 */
package app.newsfeed

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.news.api.FeedServiceHolder
import app.network.ErrorParser
import app.network.model.UiState
import app.ui.ext.applySchedulers
import com.dorrimex.android.news.ui.feed.data.Feed
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class FavouriteFeedDataSource(val favouriteId: String,
                              private val disposable: CompositeDisposable,
                              private val scheduler: Scheduler) : PageKeyedDataSource<String, Feed>() {
    val state = MutableLiveData<UiState>()

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, Feed>) {

    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, Feed>) {
        // The page size is fixed at 20, so params.requestedLoadSize has no effect on this request.
        val singleObservable = FeedServiceHolder.feedService.getClassifiedFeed(favouriteId, params.key, 20)
        val disposableObserver = singleObservable.applySchedulers(scheduler)
                .doOnSubscribe { state.postValue(UiState.Loading()) }
                .doFinally { if (state.value is UiState.Loading) state.value = UiState.Loaded() }
                .subscribe({
                    // When the response's data is null, the callback is not called, and only
                    // doFinally can change the state.
                    it.data?.let { list -> handleAfterLoaded(list.toMutableList(), callback, if (it.hasNextPage) it.flag else null) }
                }, {
                    postError(it)
                })
        disposable.add(disposableObserver)
    }

    /**
     * Turns the throwable's message into a UiState through ErrorParser and sets it with value
     * instead of posting it.
     */
    private fun postError(it: Throwable) {
        state.value = ErrorParser.parseError(it.message)
    }


    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, Feed>) {
        val singleObservable = FeedServiceHolder.feedService.getClassifiedFeed(favouriteId, "", 20)
        val disposableObserver = singleObservable.applySchedulers(scheduler)
                .doOnSubscribe { state.postValue(UiState.Loading()) }
                .doFinally { state.value = UiState.Loaded() }
                .subscribe({
                    it.data?.let { list -> handleInitialLoaded(list.toMutableList(), callback, if (it.hasNextPage) it.flag else null) }
                }, {
                    postError(it)
                })
        disposable.add(disposableObserver)
    }

    private fun handleAfterLoaded(list: MutableList<Feed>,
                                  callback: LoadCallback<String, Feed>,
                                  nextKey: String?) {
        // doFinally keeps this state, as it only replaces a Loading state.
        state.value = UiState.Loaded()
        callback.onResult(list, nextKey)
    }

    private fun handleInitialLoaded(list: MutableList<Feed>,
                                    callback: LoadInitialCallback<String, Feed>,
                                    nextKey: String?) {
        // An empty first page is reported as Idle instead of Loaded, but the empty list is still
        // passed to the callback.
        if (list.isEmpty()) {
            state.value = UiState.Idle
        } else {
            state.value = UiState.Loaded()
        }
        // The previous key is null, so the paging library never asks for pages before the first
        // one.
        callback.onResult(list, null, nextKey)
    }
}
