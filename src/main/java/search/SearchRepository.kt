/*
 * Gives one entry point for search, sending history calls to SearchHistoryRepository and news
 * calls to SearchDataSource. Each method returns the delegate's result unchanged, with no caching
 * or mapping.
 */
package search

import com.dorrimex.android.spray.data.searchnews.NewsDTO
import app.network.model.FavoriteResponse

class SearchRepository(
    private val searchHistoryDao: SearchHistoryRepository,
    private val fendaBexApi: SearchDataSource,
) {
    fun observeSearchHistory(): io.reactivex.Flowable<List<SearchHistory>> {
        return searchHistoryDao.observeSearchHistoryFlow()
    }

    /**
     * Returns a Single with one list, while observeSearchHistory returns a Flowable that can emit
     * more than once.
     */
    fun getSearchHistory(): io.reactivex.Single<List<SearchHistory>> {
        return searchHistoryDao.observeSearchHistory()
    }

    fun saveSearchHistory(searchHistory: List<SearchHistory>): io.reactivex.Completable {
        return searchHistoryDao.saveSearchHistory(searchHistory)
    }

    fun clearSearchHistory(): io.reactivex.Completable {
        return searchHistoryDao.clearSearchHistory()
    }

    fun searchNews(query: String, page: Int): io.reactivex.Single<List<NewsDTO>> {
        return fendaBexApi.searchNews(query, page)
    }

    /**
     * The page argument is sent as the size query parameter, not as a page number.
     */
    fun getForYouFeed(flag: String, page: Int): io.reactivex.Single<FavoriteResponse<NewsDTO>> {
        return fendaBexApi.getForYouFeed(flag, page)
    }
}
