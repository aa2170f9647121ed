/*
 * Loads news search results for queryText page by page as a PageKeyedDataSource, keeping the page
 * number in pageIndex. loadInitial and loadAfter both request the page at pageIndex from
 * SearchRepository.searchNews and post Idle on subscribe. Results go to handleInitialPage or
 * handleAfterPage, and errors go to postError. The handlers move pageIndex, post a status to
 * loadState and give the callback the mapped items and the next key. Only forward paging happens,
 * because loadBefore never answers its callback.
 */
package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.dorrimex.android.spray.data.searchnews.News
import com.dorrimex.android.spray.data.searchnews.NewsDTO
import app.ui.ext.applySchedulers
import app.state.ImageStatus

/**
 * A [PageKeyedDataSource] that loads searched news page by page.
 *
 * The subscription opened with [SearchRepository.searchNews] from [loadInitial] or [loadAfter]
 * is added to [disposable].
 */
class NewsPagingSource(
    private val fendaBexRepository: SearchRepository,
    private val disposable: io.reactivex.disposables.CompositeDisposable,
    private val scheduler: io.reactivex.Scheduler,
    private val queryText: String,
) : PageKeyedDataSource<Int, News>() {
    /**
     * Shared by every load and starting at 0; loadAfter requests this value and ignores
     * params.key.
     */
    private var pageIndex = 0

    /**
     * Exposed read-only as loadState; every write uses postValue, which may be called from any
     * thread.
     */
    private var mutableLoadState = MutableLiveData<ImageStatus>()
    val loadState: LiveData<ImageStatus> = mutableLoadState

    private fun postError(e: Throwable) {
        mutableLoadState.postValue(ImageStatus.Error(e))
    }

    private fun handleAfterPage(list: List<NewsDTO>, callback: LoadCallback<Int, News>) {
        // For example, with pageIndex at 2, a non-empty list moves it to 3 and passes 3 as the
        // next key, while an empty list moves it to 1 and passes a null key, which ends paging.
        pageIndex = if (list.isEmpty()) pageIndex - 1 else pageIndex + 1

        mutableLoadState.postValue(ImageStatus.Success)

        callback.onResult(
            list.map { it.toNews() },
            if (list.isEmpty() || pageIndex < 0) null else pageIndex
        )
    }

    private fun handleInitialPage(list: List<NewsDTO>, callback: LoadInitialCallback<Int, News>) {
        // An empty first page posts Loading rather than Success and drops pageIndex from 0 to -1,
        // so the next key is null.
        if (list.isEmpty()) {
            pageIndex--
            mutableLoadState.postValue(ImageStatus.Loading)
        } else {
            pageIndex++
            mutableLoadState.postValue(ImageStatus.Success)
        }
        callback.onResult(
            list.map { it.toNews() },
            null,
            if (pageIndex < 0) null else pageIndex
        )
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, News>
    ) {
        // The subscription is added to the shared CompositeDisposable, so disposing it stops any
        // load still in flight.
        disposable.add(
            fendaBexRepository.searchNews(queryText, pageIndex)
                .applySchedulers(scheduler)
                .doOnSubscribe {
                    // Idle is posted at subscription, before any result or error arrives.
                    mutableLoadState.postValue(ImageStatus.Idle)
                }
                .subscribe(
                    { handleAfterPage(it, callback) },
                    { postError(it) }
                )
        )
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, News>
    ) { }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, News>
    ) {
        disposable.add(
            fendaBexRepository.searchNews(queryText, pageIndex)
                .applySchedulers(scheduler)
                .doOnSubscribe {
                    mutableLoadState.postValue(ImageStatus.Idle)
                }
                .subscribe(
                    { handleInitialPage(it, callback) },
                    { postError(it) }
                )
        )
    }
}
