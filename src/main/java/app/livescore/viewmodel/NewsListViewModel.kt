/*
 * Builds a paged list of news items and a matching load state for one id, choosing the data source
 * factory by tab number. Both outputs come from the same factory, so the list and its state track
 * the same loads. The state follows whichever data source the factory currently exposes, and
 * refresh calls invalidate on that factory.
 */
package app.livescore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.news.TeamNewsDataSourceFactory
import app.news.TeamNewsItemDataSourceFactory
import com.dorrimex.android.livescore.ui.list.data.NewsData
import paging.Invalidatable as DataSourceFactory
import app.network.model.UiState
import viewmodel.BaseViewModel

class NewsListViewModel(id: String, tabId: Int) : BaseViewModel() {

    private val dataSourceFactory : DataSourceFactory

    val pagedList : LiveData<PagedList<NewsData>>

    val state : LiveData<UiState>

    init {
        // Tab 30011 picks the item factory. Tab 30010 and any other value, for example 0, use the
        // team news factory.
        dataSourceFactory = when (tabId) {
            30010 -> TeamNewsDataSourceFactory(disposables, scheduler, id)
            30011 -> TeamNewsItemDataSourceFactory(disposables, scheduler, id)
            else -> TeamNewsDataSourceFactory(disposables, scheduler, id)
        }
        // Pages hold 20 items with no placeholders, and the first load also asks for 20.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .build()

        // The two factory types expose their load state under different names, state and uiState,
        // so the state source is chosen by type.
        if (dataSourceFactory is TeamNewsDataSourceFactory) {
            pagedList = LivePagedListBuilder(dataSourceFactory, config).build()
            // switchMap moves to the state of each new data source that dataSourceLiveData emits,
            // dropping the previous one.
            state = dataSourceFactory.dataSourceLiveData.switchMap { it.state }
        } else if (dataSourceFactory is TeamNewsItemDataSourceFactory) {
            pagedList = LivePagedListBuilder(dataSourceFactory, config).build()
            state = dataSourceFactory.dataSourceLiveData.switchMap { it.uiState }
        } else {
            pagedList = MutableLiveData()
            state = MutableLiveData()
        }
    }

    fun refresh() {
        dataSourceFactory.invalidate()
    }

    companion object
}
