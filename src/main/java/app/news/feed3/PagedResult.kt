package app.news.feed3

import androidx.lifecycle.LiveData
import status.ImageStatus
import androidx.paging.PagedList as i_2

/**
 * Pairs a paged list with its network status for a single consumer.
 */
class PagedResult<T : Any>(
    private var pagedList: LiveData<i_2<T>>,
    private var networkState: LiveData<ImageStatus<*>>
) {
    fun getNetworkState() = networkState
    fun getPagedList() = pagedList
}
