/*
 * Runs a paged search and exposes its results, an empty-result flag and a load state as LiveData.
 * search stores the type and pushes the query. A switchMap on the query then builds a new factory
 * and paged list and wraps them with the load state in one holder, which the init block unpacks.
 */
package app.news.feed3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.feed.model.SearchType
import app.newsfeed.SearchPagingSourceFactory
import app.search.item.SearchItem
import app.state.ImageStatus
import app.fendabex.PagedResult as SearchPagedResult
import viewmodel.BaseViewModel

class SearchResultsViewModel : BaseViewModel() {
    private val mutableQuery = MutableLiveData<String>()
    private val mutableNoResults = MutableLiveData(false)

    val noResults: LiveData<Boolean> = mutableNoResults

    val results: LiveData<PagedList<SearchItem>>
    val networkState: LiveData<ImageStatus>

    private var searchType = SearchType.ALL

    /**
     * This runs on the main thread for every query that is set, even a repeated one, because
     * setting a MutableLiveData always notifies. The factory reads searchType at that moment.
     */
    private val data = Transformations.switchMap(mutableQuery) { query ->
        mutableNoResults.value = false
        val dataSourceFactory = SearchPagingSourceFactory(
            searchType,
            disposables,
            scheduler,
            query
        )

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .build()

        val pagedList = LivePagedListBuilder(dataSourceFactory, config)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<SearchItem>() {
                // Called on the main thread when the first load returns nothing; noResults becomes
                // true here and is reset when the next query arrives.
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    mutableNoResults.value = true
                }
            })
            .build()

        // This follows whichever source the factory's LiveData holds, so the load state moves to
        // each new source.
        val state = Transformations.switchMap(dataSourceFactory.source) {
            it.loadState
        }

        MutableLiveData<SearchPagedResult<SearchItem>>(
            SearchPagedResult(
                pagedList,
                state
            )
        )
    }

    /**
     * This block must stay below the initializer for data, because initializers run top to bottom
     * and data would still be null here.
     */
    init {
        results = Transformations.switchMap(data) { it.pagedList }
        networkState = Transformations.switchMap(data) { it.networkState }
    }

    fun search(searchType: SearchType, query: String) {
        // The type is assigned before the query so that the switchMap builds its factory with this
        // type.
        this.searchType = searchType
        mutableQuery.value = query
    }
}
