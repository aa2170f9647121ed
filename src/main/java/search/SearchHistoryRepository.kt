/*
 * Declares search history storage: save and clear return Completable, and reads come as a one-shot
 * Single or a Flowable.
 */
package search

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface SearchHistoryRepository {
    fun saveSearchHistory(searchHistory: List<SearchHistory>): Completable
    fun observeSearchHistory(): Single<List<SearchHistory>>
    fun observeSearchHistoryFlow(): Flowable<List<SearchHistory>>
    fun clearSearchHistory(): Completable
}
