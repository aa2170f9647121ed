/*
 * Pages a team's news for the Paging library, keyed by a string cursor from the server. The first
 * load sends an empty cursor, and each later load sends the key returned with the previous page,
 * until the server reports no next page. Every request joins the caller's CompositeDisposable, so
 * disposing it cancels loads in flight. Progress is posted to uiState for observers.
 */
package app.news

import androidx.lifecycle.MutableLiveData
import app.api.NewsApiHolder as ApiHolder
import com.dorrimex.android.livescore.ui.list.data.NewsData
import io.reactivex.disposables.CompositeDisposable
import app.ui.ext.applySchedulers
import app.network.model.UiState
import androidx.paging.PageKeyedDataSource
import io.reactivex.Scheduler
import app.network.ErrorParser

class TeamNewsDataSource(
    private val disposable: CompositeDisposable,
    private val scheduler: Scheduler,
    private val teamId: String,
) : PageKeyedDataSource<String, NewsData>() {

    /**
     * Each load publishes Loading on subscribe, then Loaded, Idle (empty) or the error it ended
     * with.
     */
    val uiState = MutableLiveData<UiState>()

    /**
     * Requests the first page with an empty cursor; the previous-page key is null because paging
     * runs only forward.
     */
    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, NewsData>) {
        disposable.add(
            ApiHolder.service.getTeamVideoBackward(teamId, "", params.requestedLoadSize)
                .applySchedulers(scheduler)
                .doOnSubscribe { publishState(UiState.Loading()) }
                .subscribe({ response ->
                    response.data?.let {
                        if (it.isEmpty()) {
                            publishState(UiState.Idle)
                        } else {
                            publishState(UiState.Loaded())
                        }
                        // The next key is response.flag only when hasNextPage is true; a null key
                        // ends paging, so loadAfter is not called again.
                        callback.onResult(it, null, if (response.hasNextPage) response.flag else null)
                    } ?: run {
                        publishState(UiState.Idle)
                    }
                }, {
                    // Every error, whatever its cause, becomes the one state from
                    // ErrorParser.networkFailure().
                    publishState(ErrorParser.networkFailure())
                })
        )
    }

    /**
     * Fetches the page after params.key, the flag from the prior page, and handles the response
     * like loadInitial.
     */
    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, NewsData>) {
        disposable.add(
            ApiHolder.service.getTeamVideoBackward(teamId, params.key, params.requestedLoadSize)
                .applySchedulers(scheduler)
                .doOnSubscribe { publishState(UiState.Loading()) }
                .subscribe({ response ->
                    publishState(UiState.Loaded())
                    response.data?.let {
                        if (it.isEmpty()) {
                            publishState(UiState.Idle)
                        } else {
                            publishState(UiState.Loaded())
                        }
                        callback.onResult(it, if (response.hasNextPage) response.flag else null)
                    } ?: run {
                        publishState(UiState.Idle)
                    }

                }, {
                    publishState(ErrorParser.networkFailure())
                })
        )
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, NewsData>) {  }

    private fun publishState(state: UiState) {
        uiState.postValue(state)
    }
}
