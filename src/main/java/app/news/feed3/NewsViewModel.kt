package app.news.feed3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import viewmodel.BaseViewModel
import com.dorrimex.android.news.ui.feed.data.EplData
import app.newsfeed.EplDataSource
import app.newsfeed.EplSourceFactory
import paging.Invalidatable
import app.network.model.UiState
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

/**
 * Paged EPL news with an extra loadedEmpty flag that is true only while a loaded state arrives with
 * nothing yet in the list.
 */
class NewsViewModel : BaseViewModel() {
    private val loadedEmpty = MutableLiveData<Boolean>(false)
    private val isLoadedEmpty: LiveData<Boolean> = loadedEmpty

    private val newsFactory: Invalidatable = EplSourceFactory(disposables, scheduler)
    private val pagedList: LiveData<PagedList<EplData>>

    @Suppress("UNCHECKED_CAST")
    private val networkState: LiveData<UiState>

    init {
        val config  = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .build()

        pagedList = when(newsFactory) {
            is EplSourceFactory -> LivePagedListBuilder(newsFactory, config).build()
            else -> MutableLiveData<PagedList<EplData>>()
        }

        networkState = when(newsFactory) {
            is EplSourceFactory -> newsFactory.sourceLiveData.switchMap(NetworkStateMapper)
            else -> MutableLiveData<UiState>()
        }

        // observeForever is never removed here, so this observer lives as long as networkState and
        // keeps networkState active without a lifecycle owner.
        networkState.observeForever {
            if (it is UiState.Loaded) {
                // Loaded with a null or empty list counts as loaded empty, e.g. the first page
                // has not been delivered yet.
                loadedEmpty.value = pagedList.value.isNullOrEmpty()
            } else {
                loadedEmpty.value = false
            }
        }
    }
    fun getPagedList() = pagedList
    fun getNetworkState() = networkState

    fun getIsLoadedEmpty() = isLoadedEmpty

    fun refresh() {
        newsFactory.invalidate()
    }
    private object NetworkStateMapper: (EplDataSource) -> LiveData<UiState> {
        override fun invoke(t: EplDataSource): LiveData<UiState> {
            return t.state
        }

    }
}
