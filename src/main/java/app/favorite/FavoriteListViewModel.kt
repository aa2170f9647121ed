/*
 * Builds a paged list of favorites for the latest query given to setQuery. Each query passes
 * through result, which wraps a new data source factory's paged list and network state into a
 * PagedResult. The public networkState and pagedList then switch onto that result's streams. Pages
 * load on a fixed thread pool that onCleared shuts down.
 */
package app.favorite

import account.model.FavoriteQueryItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.paging.PagedResult
import com.dorrimex.android.common.data.FavoriteData
import favorites.paging.FavoritesDataSourceFactory
import java.util.concurrent.Executors

class FavoriteListViewModel : ViewModel() {

    private val queries = MutableLiveData<FavoriteQueryItem>()

    private val fetchExecutor = Executors.newFixedThreadPool(5)

    /**
     * Each new query builds a fresh factory, config and paged list on a shared executor. Observers of
     * networkState and pagedList switch over to the new source.
     */
    private val result = queries.switchMap {
        // The lateinit field is overwritten on every query and must be set here, before the
        // builder and the state mapping below read it.
        dataSourceFactory = FavoritesDataSourceFactory(it)
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .build()
        // One five-thread pool is shared by every query.
        val executor = fetchExecutor

        val pagedList = LivePagedListBuilder(dataSourceFactory, config)
                .setFetchExecutor(executor)
                .build()
        // Switches to the state of whichever data source the factory emits, so the state follows
        // the current source.
        val networkState = dataSourceFactory.dataSourceLiveData.switchMap {
            it.state
        }
        MutableLiveData<PagedResult<FavoriteData>>().apply {
            // postValue hands the result over later on the main thread instead of setting it at
            // once.
            postValue(PagedResult(pagedList, networkState))
        }
    }

    val networkState = result.switchMap {
        it.networkState
    }

    val pagedList: LiveData<PagedList<FavoriteData>> = result.switchMap {
        it.pagedList
    }

    fun setQuery(value: FavoriteQueryItem) {
        queries.value = value
    }

    override fun onCleared() {
        super.onCleared()
        fetchExecutor.shutdown()
    }

    private lateinit var dataSourceFactory: FavoritesDataSourceFactory

}
