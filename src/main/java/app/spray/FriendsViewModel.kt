/*
 * Builds paged friend lists: each value pushed into queryInput makes a fresh
 * FriendPagingSourceFactory and paged LiveData, wrapped in a PagedResult whose network state and
 * paged list are exposed through switchMap. refresh starts this chain with an empty query, and the
 * fetch pool is shut down when the ViewModel is cleared.
 */
package app.spray

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.dorrimex.android.spray.data.interact.Friend
import app.friends2.FriendPagingSourceFactory
import java.util.concurrent.Executors
import app.paging.PagedResult

class FriendsViewModel : ViewModel() {

    @MainThread
    fun refresh() {
        queryInput.value = ""
    }

    fun invalidateDataSource() {
        // dataSourceFactory is lateinit and set only inside the switchMap, so this throws until
        // refresh has run while results is being observed.
        dataSourceFactory.dataSource.invalidate()
    }

    private lateinit var dataSourceFactory: FriendPagingSourceFactory

    private val queryInput = MutableLiveData<String>()

    private val executor = Executors.newFixedThreadPool(5)

    override fun onCleared() {
        super.onCleared()
        executor.shutdown()
    }

    private val results = queryInput.switchMap { query ->
        dataSourceFactory = FriendPagingSourceFactory(query)
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .build()

        // One shared five-thread pool serves every query switch.
        val data = LivePagedListBuilder(dataSourceFactory, config)
            .setFetchExecutor(executor)
            .build()

        // Follows whichever data source the factory currently emits, so the state keeps tracking
        // the newest source after each invalidation.
        val initialLoad = dataSourceFactory.sourceLiveData.switchMap {
            it.stateLiveData
        }

        MutableLiveData<PagedResult<Friend>>().apply {
            postValue(PagedResult(data, initialLoad))
        }
    }

    val networkState = results.switchMap { it.networkState }

    val dataList = results.switchMap { it.pagedList }
}
