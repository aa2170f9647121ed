/*
 * Pages notification items from the notification API for a logged-in user, keyed by a string
 * cursor. loadInitial sends the constructor's flag and loadAfter sends the cursor returned by the
 * previous page. A response's flag becomes the next key only when hasNextPage is true. Requests
 * run on the io scheduler, results reach the paging callbacks through the main-thread handler, and
 * load status is posted to networkState, which callers read through getState.
 */
package spray.feed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api2.ApiServices
import app.network.ErrorParser
import app.network.model.FavoriteResponse
import app.network.model.UiState
import com.dorrimex.android.spray.data.SprayNotificationData
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import session.UserSession

class SprayDataSource(
    private val flag: String
) :
    PageKeyedDataSource<String, SprayNotificationData>() {

    /**
     * Subscriptions observe on the io scheduler, so results are handed to the paging callbacks
     * through this main-looper handler.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Each source instance has its own state holder, so once retry makes a new source, observers
     * have to read the new instance's getState.
     */
    private var networkState: MutableLiveData<UiState> = MutableLiveData()

    fun getState(): MutableLiveData<UiState> = networkState

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, SprayNotificationData>
    ) {
        // Loading is posted before the login check, so a logged-out user sees Loading followed by
        // Idle.
        setState(UiState.Loading())
        // takeIf yields null when the session is not logged in, which sends control to the elvis
        // branch below.
        UserSession.takeIf { it.isLoggedIn() }?.run {
            // The first page is requested with the constructor flag as its cursor and the paging
            // library's requested initial size.
            ApiServices.notificationApi.getNotifications(
                flag,
                params.requestedLoadSize
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : app.rx.observer.BaseSingleObserver<Response<FavoriteResponse<SprayNotificationData>>>() {
                    override fun onSuccess(response: Response<FavoriteResponse<SprayNotificationData>>) {
                        val data: MutableList<SprayNotificationData> = ArrayList()
                        var newFlag: String? = ""
                        if (response.isSuccessful) {
                            // A null next key tells the paging library that no further page
                            // exists. Loaded carries the total count as text, so a count of 37
                            // becomes "37".
                            response.body()?.let { body ->
                                newFlag = if (body.hasNextPage) body.flag else null
                                setState(
                                    UiState.Loaded(
                                        body.count.toString()
                                    )
                                )
                            }
                            response.body()?.data?.run {
                                // An empty page posts Idle right after Loaded. postValue keeps
                                // only the latest pending value, so observers may see only Idle.
                                if (this.isEmpty()) {
                                    setState(UiState.Idle)
                                }
                                data.addAll(this)
                            }
                        } else {
                            // For a non-2xx response, the error body text is parsed into an error
                            // state, and the callback still receives the empty list.
                            setState(ErrorParser.parseError(response.errorBody()?.string()))
                        }
                        // The previous key is null because nothing is paged before the first page.
                        handler.post { callback.onResult(data, null, newFlag) }
                    }

                    // This path only sets an error state and does not call the paging callback.
                    override fun onError(e: Throwable) {
                        setState(ErrorParser.parseError())
                    }
                })
        } ?: run {
            setState(UiState.Idle)
        }
    }

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, SprayNotificationData>
    ) {

    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, SprayNotificationData>
    ) {
        // No Loading state is posted for later pages. When logged out, nothing is requested and
        // the callback is not called.
        UserSession.takeIf { it.isLoggedIn() }?.run {
            // params.key is the flag that the previous page passed as its next key.
            ApiServices.notificationApi.getNotifications(
                params.key, params.requestedLoadSize
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : app.rx.observer.BaseSingleObserver<Response<FavoriteResponse<SprayNotificationData>>>() {
                    override fun onSuccess(response: Response<FavoriteResponse<SprayNotificationData>>) {
                        val data: MutableList<SprayNotificationData> = ArrayList()
                        var newFlag: String? = ""
                        if (response.isSuccessful) {
                            // Unlike the first page, no Loaded state is set here, so the count
                            // reported by the first page stays in effect.
                            response.body()?.let { body ->
                                newFlag = if (body.hasNextPage) body.flag else null
                            }
                            response.body()?.data?.run {
                                data.addAll(this)
                            }
                        } else {
                            setState(ErrorParser.parseError(response.errorBody()?.string()))
                        }
                        // A null newFlag ends paging after this page.
                        handler.post { callback.onResult(data, newFlag, ) }
                    }

                    override fun onError(e: Throwable) {
                        setState(ErrorParser.parseError())
                    }
                })
        }
    }

    /**
     * postValue lets io-thread callbacks update the state. Observers receive it later on the main
     * thread.
     */
    private fun setState(state: UiState) {
        this.networkState.postValue(state)
    }

    /** Loads the list again from its first page: the factory makes a new source. */
    fun retry() = invalidate()
}
