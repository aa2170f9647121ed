/*
 * Builds a fresh SearchPagingSource for one fixed type and query each time the paging library
 * asks. Every new source is published through LiveData, so observers can follow its loadState or
 * invalidate it to reload.
 */
package app.newsfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.feed.model.SearchType
import io.reactivex.Scheduler
import app.search.item.SearchItem
import io.reactivex.disposables.CompositeDisposable

class SearchPagingSourceFactory(
    private val searchType: SearchType,
    private val disposable: CompositeDisposable,
    private val scheduler: Scheduler,
    private val queryText: String
) : DataSource.Factory<Int, SearchItem>() {

    private val mutableSource = MutableLiveData<SearchPagingSource>()
    val source: LiveData<SearchPagingSource> = mutableSource
    override fun create(): DataSource<Int, SearchItem> {
        return SearchPagingSource(searchType, disposable, scheduler, queryText).also {
            // postValue can merge updates, so if several sources are created before the main
            // thread runs, observers see only the last one.
            mutableSource.postValue(it)
        }
    }
}
