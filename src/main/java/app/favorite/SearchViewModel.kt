/*
 * Paged search over favorites, driven by the string given to setQuery. Each query gets a new
 * SearchDataSourceFactory, a paged list with 20-item pages, 20-item prefetch and placeholders, and
 * a network state that follows the factory's current data source. The public networkState and
 * pagedList switch to each new PagedResult.
 */
package app.favorite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.paging.PagedResult
import com.dorrimex.android.common.data.FavoriteData
import favorites.paging.SearchDataSourceFactory
import java.util.concurrent.Executors

class SearchViewModel : ViewModel() {

    private val queries = MutableLiveData<String>()

    private val executor = Executors.newFixedThreadPool(5)

    private val result = queries.switchMap {
        dataSourceFactory = SearchDataSourceFactory(it)
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .build()
        // All queries share one pool of five threads.

        val pagedList = LivePagedListBuilder(dataSourceFactory, config)
                .setFetchExecutor(executor)
                .build()
        val networkState = dataSourceFactory.dataSourceLiveData.switchMap {
            it.state
        }
        MutableLiveData<PagedResult<FavoriteData>>().apply {
            postValue(PagedResult(pagedList, networkState))
        }
    }

    val networkState = result.switchMap {
        it.networkState
    }

    val pagedList: LiveData<PagedList<FavoriteData>> = result.switchMap {
        it.pagedList
    }

    fun setQuery(value: String) {
        // Every set, even of the same string, builds a new factory and paged list, and it must be
        // called on the main thread.
        queries.value = value
    }

    private lateinit var dataSourceFactory: SearchDataSourceFactory

    override fun onCleared() {
        super.onCleared()
        // shutdown lets page loads already running finish, but the pool takes no new tasks after
        // this.
        executor.shutdown()
    }
}
