/*
 * Loads InteractDetail pages for one refId and type from InteractApiHolder's service, keyed by a
 * flag string from the server. loadInitial sends an empty flag, and each later page sends the flag
 * that the previous response returned. Requests run on the io scheduler, and results come back on
 * the main thread. Loading, loaded, idle and error states go to a LiveData that getState exposes.
 * Paging runs only forward, since loadBefore does nothing and the first page's previous key is
 * null.
 */
package app.spray.interact

import androidx.lifecycle.MutableLiveData
import app.network.ErrorParser
import app.network.model.FavoriteResponse
import app.network.model.UiState
import retrofit2.Response
import com.dorrimex.android.spray.data.interact.InteractDetail
import io.reactivex.observers.DisposableSingleObserver
import api.InteractApiHolder
import androidx.paging.PageKeyedDataSource

/**
 * Interact 资讯数据源
 */
class InteractPagingSource(
    private val refId: String,
    private val type: String,
) : PageKeyedDataSource<String, InteractDetail>() {
    /**
     * It is written with postValue, so several posts made before the main thread runs collapse to
     * the last one.
     */
    private val state: MutableLiveData<UiState> = MutableLiveData()

    fun setState(state: UiState) {
        this.state.postValue(state)
    }

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<String>,
        callback: PageKeyedDataSource.LoadCallback<String, InteractDetail>,
    ) {
        // params.key is the nextFlag that the previous load passed to its callback.
        InteractApiHolder.instance.service.listInteracts(
            refId = refId,
            type = type,
            flag = params.key,
            size = params.requestedLoadSize
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<Response<FavoriteResponse<InteractDetail>>>() {
                override fun onSuccess(value: Response<FavoriteResponse<InteractDetail>>) {
                    val listOfInteract = ArrayList<InteractDetail>()
                    // null means an error response or that the last page was
                    // reached.
                    var nextFlag: String? = null
                    if (value.isSuccessful()) {
                        val interactResponse = value.body()
                        // A body with hasNextPage false yields a null key, which tells the paged
                        // list that this was the last page.
                        if (interactResponse != null) nextFlag = if (interactResponse.hasNextPage) interactResponse.flag else null
                        value.body()?.data?.let {
                            listOfInteract.addAll(it)
                        }
                    } else {
                        val errorBody = value.errorBody()
                        // On an HTTP error, the state gets the parsed error body, and the callback
                        // below still gets an empty list with a null key, which ends paging.
                        setState(ErrorParser.parseError(errorBody?.string()))
                    }
                    callback.onResult(listOfInteract, nextFlag)
                }

                override fun onError(e: Throwable) {
                    setState(ErrorParser.parseError())
                }
            })
    }

    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<String>,
        callback: PageKeyedDataSource.LoadCallback<String, InteractDetail>
    ) {
        // Ignored
    }

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<String>,
        callback: PageKeyedDataSource.LoadInitialCallback<String, InteractDetail>
    ) {
        // Posted before the request so that observers can show loading while the first page is
        // fetched.
        setState(UiState.Loading())
        InteractApiHolder.instance.service.listInteracts(
            refId = refId,
            type = type,
            flag = "",
            size = params.requestedLoadSize
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<Response<FavoriteResponse<InteractDetail>>>() {
                override fun onSuccess(value: Response<FavoriteResponse<InteractDetail>>) {
                    val listOfInteract = ArrayList<InteractDetail>()
                    // Starts empty. A successful response with a body replaces it with the
                    // server's flag, or with null when hasNextPage is false.
                    var nextFlag: String? = ""
                    if (value.isSuccessful()) {
                        val interactResponse = value.body()
                        if (interactResponse != null) nextFlag = if (interactResponse.hasNextPage) interactResponse.flag else null
                        value.body()?.let { interactResponse ->
                            setState(UiState.Loaded(interactResponse.count.toString()))
                            interactResponse.data?.let {
                                // For an empty first page, Idle is posted right after Loaded, and
                                // since both go through postValue, observers may see only Idle.
                                if (it.isEmpty()) setState(UiState.Idle)
                                listOfInteract.addAll(it)
                            }
                        }
                    } else {
                        val errorBody = value.errorBody()
                        setState(ErrorParser.parseError(errorBody?.string()))
                    }
                    // The previous key is null, so the paged list never calls loadBefore.
                    callback.onResult(listOfInteract, null, nextFlag)
                }

                override fun onError(e: Throwable) {
                    setState(ErrorParser.parseError())
                }
            })
    }

    /**
     * Returns the MutableLiveData itself, so callers can also post to it.
     */
    fun getState() = state
}
