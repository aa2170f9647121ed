/*
 * Exposes an unfiltered, paged news list from the repository, plus a loading state that follows
 * whichever data source the factory created last.
 */
package app.fendabex

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseScreen
import com.dorrimex.android.spray.data.searchnews.News
import app.state.ImageStatus
import search.SearchNewsDataSourceFactory
import search.SearchRepository

class NewsListViewModel(fendaBexRepository: SearchRepository) : BaseScreen() {


    val newsPagedList: LiveData<PagedList<News>>
    val networkState: LiveData<ImageStatus>

    /**
     * Pages hold 20 items. With placeholders off, the list only contains items that have already
     * loaded.
     */
    init {

        val sourceFactory =
            SearchNewsDataSourceFactory( fendaBexRepository, disposables, scheduler)

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .build()

        newsPagedList = LivePagedListBuilder(
            sourceFactory,
            config

        ).build()

        // switchMap moves to each new source's loadingState, so a refreshed source replaces the
        // old status.
        networkState = Transformations.switchMap(sourceFactory.sourceLiveData) {
            it.loadingState
        }
    }




}
