/*
 * Pages News items from getForYouFeed, keyed by a String flag: the first page is requested with an
 * empty key, and each later page with the flag the previous response returned while hasNextPage
 * was true. Every request is added to the shared CompositeDisposable, and each stage is posted to
 * loadingState through postValue, so results need not arrive on the main thread.
 */
package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.state.ImageStatus
import app.network.model.FavoriteResponse
import app.ui.ext.applySchedulers
import com.dorrimex.android.spray.data.searchnews.News
import com.dorrimex.android.spray.data.searchnews.NewsDTO
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

internal class SearchNewsDataSource(
    private val fendaBexRepository: SearchRepository,
    private val disposable: CompositeDisposable,
    private val scheduler: Scheduler
) : PageKeyedDataSource<String, News>() {

    /**
     * Gets Idle on subscribe, then Loading for an empty first page, Success when data arrives, or
     * Error carrying the Throwable.
     */
    private val mutableLoadingState = MutableLiveData<ImageStatus>()
    val loadingState: LiveData<ImageStatus> = mutableLoadingState

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, News>) {
        disposable.add(
            fendaBexRepository.getForYouFeed(params.key, params.requestedLoadSize)
                .applySchedulers(scheduler)
                .doOnSubscribe { mutableLoadingState.postValue(ImageStatus.Idle) }
                .subscribe(
                    { postLoadAfterSuccess(it, callback) },
                    { postError(it) })
        )
    }

    /**
     * Paging runs forward only; the initial page passes a null previous key, so nothing is
     * requested before it.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, News>) {
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, News>
    ) {

        disposable.add(
            fendaBexRepository.getForYouFeed("", params.requestedLoadSize)
                .applySchedulers(scheduler)
                .doOnSubscribe { mutableLoadingState.postValue(ImageStatus.Idle) }
                .subscribe(
                    { postLoadInitialSuccess(it, callback) },
                    { postError(it) })
        )
    }

    private fun postError(it: Throwable) {
        mutableLoadingState.postValue(ImageStatus.Error(it))
    }

    private fun postLoadInitialSuccess(
        response: FavoriteResponse<NewsDTO>,
        callback: LoadInitialCallback<String, News>
    ) {
        // A null data list returns without calling the callback, so this page never completes and
        // loadingState stays at Idle.
        val data = response.data ?: return

        if (data.isEmpty()) {
            mutableLoadingState.postValue(ImageStatus.Loading)
        } else {
            mutableLoadingState.postValue(ImageStatus.Success)
        }

        // A null next key ends paging; for example, with hasNextPage false the flag is ignored and
        // loadAfter is not called again.
        callback.onResult(
            data.map { it.toNews() },
            null,
            if (response.hasNextPage) response.flag else null
        )
    }

    private fun postLoadAfterSuccess(
        response: FavoriteResponse<NewsDTO>,
        callback: LoadCallback<String, News>
    ) {
        val data = response.data ?: return

        mutableLoadingState.postValue(ImageStatus.Success)
        callback.onResult(
            data.map { it.toNews() },
            if (response.hasNextPage) response.flag else null
        )
    }
}
