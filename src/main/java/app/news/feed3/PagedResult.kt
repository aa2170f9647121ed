/*
 * Pairs a paged list LiveData with an ImageStatus state LiveData and exposes each through a
 * getter.
 */
package app.news.feed3

import androidx.lifecycle.LiveData
import status.ImageStatus
import androidx.paging.PagedList

class PagedResult<T : Any>(
    private var pagedList: LiveData<PagedList<T>>,
    private var networkState: LiveData<ImageStatus<*>>
) {
    fun getNetworkState() = networkState
    fun getPagedList() = pagedList
}
