/*
 * Builds a paged list of video details for a query and exposes the list and its network state.
 * Each setQuery creates a new factory and a new paged list fetched on a shared pool. These are
 * wrapped with the source's state, and the init block unpacks both.
 */
package app.news.feed3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.network.model.UiState
import app.newsfeed.VideoDetailFactory
import com.dorrimex.android.news.ui.feed.data.VideoDetail
import java.util.concurrent.Executors
import app.paging.PagedResult

/**
 * 视频列表
 */
class VideoListViewModel : ViewModel() {

    private val mutableQuery = MutableLiveData<String>()

    private val fetchExecutor = Executors.newFixedThreadPool(5)

    val networkState: LiveData<UiState>
    val pagedList: LiveData<PagedList<VideoDetail>>

    private lateinit var dataSourceFactory: VideoDetailFactory

    private val result: LiveData<PagedResult<VideoDetail>> =
        Transformations.switchMap(mutableQuery) {
            // The factory is replaced on every query and is read only inside this lambda, after
            // this assignment.
            dataSourceFactory = VideoDetailFactory(it)

            val config = PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .build()

            // One pool of five threads is shared by all queries and shut down in onCleared.
            val fixedThreadPool = fetchExecutor

            val pagedList = LivePagedListBuilder(dataSourceFactory, config)
                .setFetchExecutor(fixedThreadPool)
                .build()

            val networkState = Transformations.switchMap(dataSourceFactory.sourceLiveData) {
                it.state
            }

            MutableLiveData<PagedResult<VideoDetail>>().apply {
                // postValue delivers the wrapper on a later main-thread turn, so the outer update
                // arrives asynchronously.
                postValue(
                    PagedResult(
                        pagedList = pagedList,
                        networkState = networkState
                    )
                )
            }
        }

    /**
     * This block runs after result is initialized because it is declared below it.
     */
    init {
        networkState = Transformations.switchMap(result) {
            it.networkState
        }

        pagedList = Transformations.switchMap(result) {
            it.pagedList
        }
    }

    fun setQuery(value: String) {
        mutableQuery.value = value
    }

    override fun onCleared() {
        super.onCleared()
        // Tasks already queued still run, but new fetches are refused, so no paging may happen
        // after this point.
        fetchExecutor.shutdown()
    }
}
