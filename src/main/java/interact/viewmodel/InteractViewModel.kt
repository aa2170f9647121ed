/*
 * Turns a submitted post into paged interaction details plus their loading state. Each post
 * replaces the data source factory and builds a LivePagedListBuilder with 20-item pages on a
 * five-thread fetch pool. That list is paired with the factory's state in a PagedResult, and state
 * and pagedList switch to that result's streams. The pool is shut down when the view model is
 * cleared.
 */
package interact.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.network.model.UiState
import app.spray.interact.InteractDataSourceFactory
import app.paging.PagedResult
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.spray.data.interact.InteractDetail
import java.util.concurrent.Executors

class InteractViewModel : ViewModel() {

    private val postInput = MutableLiveData<SimplePost>()

    private val fetchExecutor = Executors.newFixedThreadPool(5)

    private val pagedResult = postInput.switchMap { post ->
        dataSourceFactory = InteractDataSourceFactory(post.id, post.source)

        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .build()

        val pagedList = LivePagedListBuilder(dataSourceFactory, config)
                .setFetchExecutor(fetchExecutor)
                .build()

        val state = dataSourceFactory.liveData.switchMap {
            it.getState()
        }

        // Wrapped in LiveData so switchMap can return it; postValue delivers the result
        // asynchronously.
        MutableLiveData<PagedResult<InteractDetail>>().apply {
            postValue(PagedResult(pagedList, state))
        }
    }

    /**
     * Set inside the switchMap for each post, so invalidateDataSource throws until that has run
     * once.
     */
    private lateinit var dataSourceFactory: InteractDataSourceFactory

    val state: LiveData<UiState> = pagedResult.switchMap { pagedResult -> pagedResult.networkState }
    val pagedList = pagedResult.switchMap { pagedResult -> pagedResult.pagedList }

    fun submitPost(value: SimplePost) {
        postInput.value = value
    }

    fun invalidateDataSource() {
        dataSourceFactory.dataSource.invalidate()
    }

    override fun onCleared() {
        super.onCleared()
        fetchExecutor.shutdown()
    }
}
