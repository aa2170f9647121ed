/*
 * Loads a team's news feed page by page for Paging, calling getTeamFeed with the team id, a page
 * key and the requested size. Each request joins the shared CompositeDisposable, and its progress
 * is posted to stateLiveData as Loading, Loaded, Idle for an empty or missing list, or the parsed
 * error. The next page key is the response's flag while hasNextPage is true; a null key ends
 * paging.
 */
package app.news

import androidx.lifecycle.MutableLiveData
import app.api.NewsApiHolder as ApiHolder
import app.network.ErrorParser
import app.network.model.UiState
import app.ui.ext.applySchedulers
import com.dorrimex.android.livescore.ui.list.data.NewsData
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import androidx.paging.PageKeyedDataSource

class TeamNewsPageDataSource(
    private val disposable: CompositeDisposable,
    private val scheduler: Scheduler,
    private val teamId: String
) : PageKeyedDataSource<String, NewsData>() {

    private val stateLiveData = MutableLiveData<UiState>()
    val state: MutableLiveData<UiState>
        get() = stateLiveData

    /**
     * postValue lets the Rx subscriber thread update state; if several posts land before the main
     * thread runs, observers see only the last one.
     */
    private fun setState(uiState: UiState) {
        stateLiveData.postValue(uiState)
    }

    /**
     * Empty because loadInitial always passes null as the previous key, so Paging never asks for
     * earlier pages.
     */
    override fun loadBefore(params: PageKeyedDataSource.LoadParams<String>, callback: PageKeyedDataSource.LoadCallback<String, NewsData>) {

    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<String>, callback: PageKeyedDataSource.LoadCallback<String, NewsData>) {
        val call = ApiHolder.service.getTeamFeed(teamId, params.key, params.requestedLoadSize)
            .applySchedulers(scheduler)

        // Clearing the shared disposable cancels the request, and doOnDispose then posts Loaded so
        // the UI is not left showing Loading.
        disposable.add(
            call
                .doOnSubscribe { setState(UiState.Loading()) }
                .doOnDispose { setState(UiState.Loaded()) }
                .subscribe(
                    { result ->
                        setState(UiState.Loaded())
                        // The Loaded posted just above is overwritten by Idle for an empty list or
                        // by Loaded again; a null data field posts Idle.
                        result.data?.let { list ->
                            if (list.isEmpty()) {
                                setState(UiState.Idle)
                            } else {
                                setState(UiState.Loaded())
                            }
                            // result.flag given here becomes params.key of the next loadAfter;
                            // when hasNextPage is false the null key stops further appends.
                            callback.onResult(
                                list,
                                if (result.hasNextPage) result.flag else null
                            )
                        } ?: setState(UiState.Idle)
                    },
                    { setState(ErrorParser.parseError()) }
                )
        )
    }

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<String>, callback: PageKeyedDataSource.LoadInitialCallback<String, NewsData>) {
        // The first page is requested with an empty key rather than a page key from a previous
        // response.
        val call = ApiHolder.service.getTeamFeed(teamId, "", params.requestedLoadSize)
            .applySchedulers(scheduler)

        disposable.add(
            call
                .doOnSubscribe { setState(UiState.Loading()) }
                .doOnDispose { setState(UiState.Loaded()) }
                .subscribe(
                    { result ->
                        result.data?.let { list ->
                            if (list.isEmpty()) {
                                setState(UiState.Idle)
                            } else {
                                setState(UiState.Loaded())
                            }
                            callback.onResult(
                                list,
                                null,
                                if (result.hasNextPage) result.flag else null
                            )
                        } ?: setState(UiState.Idle)
                    },
                    { setState(ErrorParser.parseError()) }
                )
        )
    }
}
