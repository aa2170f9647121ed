/*
 * Serves a paged notification feed and sends read-status updates. Calling refresh pushes a value
 * into refreshTrigger. That makes listing build a fresh data source factory, a paged list that
 * loads 20-item pages on the shared pool, and a state stream. networkState and refreshState unwrap
 * the newest listing, so their observers switch over on each refresh. retry reaches into whichever
 * factory the last refresh built, so refresh must run first, and updateReadStatus reports its
 * result through updateStatus.
 */
package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.api2.ApiServices
import app.network.ApiResponseCallback
import app.network.ErrorResponse
import app.network.model.UiState
import app.usersettings.GenericNotificationData
import app.usersettings.Outcome2
import com.dorrimex.android.spray.data.SprayNotificationData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.paging.PagedResult
import spray.feed.SprayDataSourceFactory
import viewmodel.BaseViewModel
import java.util.concurrent.Executors

class NotificationViewModel : BaseViewModel() {

    /**
     * Replaced on every refresh; until the first refresh it is unset, and reading it, as retry
     * does, throws.
     */
    lateinit var dataSourceFactory: SprayDataSourceFactory

    val updateStatus = MutableLiveData<Outcome2>()

    private val refreshTrigger = MutableLiveData<String>()

    // One five-thread pool shared by every refresh.
    private val executor = Executors.newFixedThreadPool(5)

    // Each refresh builds a new data source factory and paged list
    val listing: LiveData<PagedResult<SprayNotificationData>> = refreshTrigger.switchMap {
        // Reassigning here keeps retry pointed at the factory behind the list currently being
        // shown.
        dataSourceFactory = SprayDataSourceFactory(it)

        val config = PagedList.Config.Builder().setEnablePlaceholders(false)
            .setPageSize(20).setInitialLoadSizeHint(20)
            .build()

        // The shared pool is reused here rather than creating one per refresh.
        val pagedList = LivePagedListBuilder(dataSourceFactory, config)
            .setFetchExecutor(executor)
            .build()

        // Switches to each new data source the factory publishes and exposes that source's state,
        // so the state always matches the live source.
        val networkState = dataSourceFactory.liveData.switchMap { dataSource -> dataSource.getState() }

        // switchMap needs a LiveData back, so the result pair is wrapped in one that carries a
        // single value.
        MutableLiveData<PagedResult<SprayNotificationData>>().apply {
            postValue(PagedResult(pagedList, networkState))
        }
    }

    val networkState: LiveData<UiState> = listing.switchMap { it.networkState }

    val refreshState: LiveData<PagedList<SprayNotificationData>> = listing.switchMap { it.pagedList }

    fun refresh() {
        // Must run on the main thread; each assignment emits even with an unchanged value, so
        // every call rebuilds the whole listing.
        refreshTrigger.value = ""
    }

    fun retry() {
        dataSourceFactory.dataSource.retry()
    }

    fun updateReadStatus(idList: List<String>): Boolean {
        val subscribe = ApiServices.notificationApi.updateNotifications(idList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                ApiResponseCallback<GenericNotificationData>(false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    updateStatus.value = Outcome2.Failure(code, errorResponse)
                }

                override fun onDataReceived(data: GenericNotificationData) {
                    super.onDataReceived(data)
                    updateStatus.value = Outcome2.Success(data)
                }
            })

        return addDisposable(subscribe)
    }
}
