/*
 * Builds a paged list of EPL rows from EplDataSourceFactory and exposes it together with the load
 * state of the current data source. refresh invalidates the factory, so the paging library builds
 * a new source and list, and networkState switches to observing that new source's state. setFilter
 * only stores the predicate on the factory and does not call refresh itself.
 */
package app.news.feed3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import viewmodel.BaseViewModel
import com.dorrimex.android.news.ui.feed.data.EplData
import app.newsfeed.EplDataSourceFactory
import app.newsfeed.EplPageKeyedDataSource
import app.feed.model.ViewTypeHolder
import app.network.model.UiState
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

class EplNewsViewModel : BaseViewModel() {
    private val loading = MutableLiveData<Boolean>(false)

    private val dataSource = EplDataSourceFactory(disposables, scheduler)
    private val pagedList: LiveData<PagedList<ViewTypeHolder>>

    @Suppress("UNCHECKED_CAST")
    private val networkState: LiveData<UiState>

    init {
        // Pages of 20, an initial load of 20 and no placeholders, so the list only holds items
        // already fetched.
        val config  = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .build()

        pagedList = when(dataSource) {
            is EplDataSourceFactory -> LivePagedListBuilder(dataSource, config).build()
            else -> MutableLiveData<PagedList<ViewTypeHolder>>()
        }

        // switchMap drops the previous source's state and follows each new source the factory
        // publishes, for example after refresh.
        networkState = when(dataSource) {
            is EplDataSourceFactory -> dataSource.sourceLiveData.switchMap(DataSourceStateMapper)
            else -> MutableLiveData<UiState>()
        }
    }

    fun getPagedList() = pagedList
    fun getNetworkState() = networkState

    fun refresh() {
        dataSource.invalidate()
    }

    fun setFilter(filter: (EplData) -> Boolean) {
        dataSource.filter = filter
    }

    /**
     * Maps each published source to its own state LiveData for the switchMap above.
     */
    private object DataSourceStateMapper: (EplPageKeyedDataSource) -> LiveData<UiState> {
        override fun invoke(t: EplPageKeyedDataSource): LiveData<UiState> {
            return t.state
        }
    }
}
