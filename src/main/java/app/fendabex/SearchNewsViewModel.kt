/*
 * Drives a news search screen. A submitted query is first written into the stored search history,
 * and only once that save completes is it pushed into searchQuery, which rebuilds the paged news
 * list and its loading state. History is also read back for display with the newest entry first,
 * and an empty history or a failed read hides the history view.
 */
package app.fendabex

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseScreen
import app.ui.ext.applySchedulers
import com.dorrimex.android.spray.data.searchnews.News
import app.state.ImageStatus
import search.SearchHistory
import search.NewsPagingSourceFactory as SearchNewsQueryDataSourceFactory
import search.SearchRepository
import history.SearchHistoryItem as HistoryItem

class SearchNewsViewModel(
    private val fendaBexRepository: SearchRepository
) : BaseScreen() {


    companion object {

    }


    private val _historyItems = MutableLiveData<List<HistoryItem>>()
    private val _historyVisibility = MutableLiveData(View.VISIBLE)
    private val searchQuery = MutableLiveData<String>()
    /**
     * Each new query builds a fresh PagedResult, and newsPagedList and networkState switch to its
     * LiveData, so observers leave the previous query's list.
     */
    private val news = Transformations.switchMap(searchQuery) { query ->
        MutableLiveData(search(query))
    }
    val newsPagedList = Transformations.switchMap(news) { it.pagedList }
    val networkState: LiveData<ImageStatus> = Transformations.switchMap(news) { it.networkState }



    val historyItemsLiveData: LiveData<List<HistoryItem>>
        get() = _historyItems

    val historyVisibilityLiveData: LiveData<Int>
        get() = _historyVisibility

    /**
     * Stored history is oldest first because searchNews2 appends, so reversing it puts the latest
     * query on top. A null title becomes an empty row.
     */
    fun loadNewsAndHistory() {

        val disposable =
            fendaBexRepository.getSearchHistory()
                .applySchedulers(scheduler)
                .subscribe({items ->
                    if (items.isEmpty() ) {
                        hideHistoryView()
                    }
                    else {
                        _historyItems.value =
                            items.reversed().map { HistoryItem(it.title.orEmpty()) }

                    }
                },{error ->
                    hideHistoryView()
                })

        addDisposable(disposable)
    }

    /**
     * Uses the same paging setup as the unfiltered list, 20 items per page, but the factory
     * carries the query.
     */
    private fun search(query: String) : PagedResult<News> {

        val sourceFactory =
            SearchNewsQueryDataSourceFactory(
                fendaBexRepository, disposables, scheduler,query)

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .build()
        val pagedList = LivePagedListBuilder(
            sourceFactory,
            config
        ).build()
        val loadingState = Transformations.switchMap(sourceFactory.sourceLiveData) {
           it.loadState
        }

        return PagedResult(pagedList, loadingState)

    }

    /**
     * History is rewritten whole: it is cleared, then saved with the new list, so the store holds
     * exactly data.
     */
    fun searchNews2(query: String) : Boolean {

      val disposable =  fendaBexRepository.getSearchHistory().flatMapCompletable {
            // once 10 entries are stored, a new query pushes out the oldest one
            val data =   if(it.size < 10) {
                it + SearchHistory(query)
            } else {
                if ( it.contains(SearchHistory(query))) {
                    it + SearchHistory(query)

                }
                else {
                    // With 10 entries, subList(1, 10) keeps indexes 1 to 9, so nine old entries
                    // plus the new query make 10 again.
                    it.subList(1, 10) + SearchHistory(query)

                }
            }

           fendaBexRepository.clearSearchHistory()
                .andThen(fendaBexRepository.saveSearchHistory(data))

        }
            .applySchedulers(scheduler)
            .subscribe({
                // This is set only on success, so a failed history save never starts the search.
                searchQuery.value = query
            },{error ->
                error.printStackTrace()
            })

        return addDisposable(disposable)
    }

    private fun hideHistoryView() {
        _historyVisibility.value = View.GONE
    }

    /**
     * Only a completed clear hides the view; the history list value itself is left as it is.
     */
    fun clearHistory() {
        val disposable = fendaBexRepository.clearSearchHistory()
            .applySchedulers(scheduler)
            .subscribe {

                hideHistoryView()
            }
        addDisposable(disposable)
    }



}
