/*
 * Bundles a paged list with the loading state of its source.
 */
package app.fendabex

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.state.ImageStatus

class PagedResult<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<ImageStatus>
)
