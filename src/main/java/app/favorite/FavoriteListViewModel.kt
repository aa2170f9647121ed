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

    /**
     * Each new query builds a fresh factory, config, executor and paged list. Observers of
     * networkState and pagedList switch over to the new source.
     */
    private val result = queries.switchMap {
        // Stored in a field so the last created factory is kept for the lifetime of this view
        // model.
        dataSourceFactory = FavoritesDataSourceFactory(it)
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .build()
        // A new five-thread pool is created for every query.
        val executor = Executors.newFixedThreadPool(5)

        val pagedList = LivePagedListBuilder(dataSourceFactory, config)
                .setFetchExecutor(executor)
                .build()
        // Follows whichever data source the factory currently exposes, so the state keeps working
        // after the source is invalidated and recreated.
        val networkState = dataSourceFactory.dataSourceLiveData.switchMap {
            it.state
        }
        MutableLiveData<PagedResult<FavoriteData>>().apply {
            // postValue delivers the value later, on the main thread.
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

    private lateinit var dataSourceFactory: FavoritesDataSourceFactory

}
