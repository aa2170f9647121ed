package app.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.network.model.UiState

/**
 * A paged list together with the load state of the source that fills it, as a view model hands
 * them to its screen.
 */
class PagedResult<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<UiState>
)
