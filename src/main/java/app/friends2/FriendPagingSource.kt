/*
 * Loads friends page by page from the interact API, keyed by a string cursor, and reports request
 * state through stateLiveData. loadInitial starts from the constructor's flag and posts Loading,
 * then Loaded with the total count, Idle for an empty first page, or an error state. loadAfter
 * fetches further pages with the key each response returned. Both requests run on the io scheduler
 * and deliver their results on the main thread.
 */
package app.friends2

import androidx.lifecycle.MutableLiveData
import api.InteractApiHolder
import app.network.ErrorParser
import app.network.model.FavoriteResponse
import app.network.model.UiState
import retrofit2.Response
import com.dorrimex.android.spray.data.interact.Friend
import androidx.paging.PageKeyedDataSource

class FriendPagingSource(
    val flag: String,
) : PageKeyedDataSource<String, Friend>() {

    var stateLiveData = MutableLiveData<UiState>()

    fun setState(state: UiState) {
        // postValue lets state be set from any thread; if several values are posted before the
        // main thread runs, observers see only the last.
        stateLiveData.postValue(state)
    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<String>, callback: PageKeyedDataSource.LoadCallback<String, Friend>) {
        InteractApiHolder.instance.service.listFriends(params.key, params.requestedLoadSize)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.observers.DisposableSingleObserver<Response<FavoriteResponse<Friend>>>() {
                override fun onSuccess(response: Response<FavoriteResponse<Friend>>) {
                    val data = ArrayList<Friend>()
                    var nextKey: String? = ""
                    if (response.isSuccessful) {
                        response.body()?.let { body ->
                            nextKey = if (body.hasNextPage) body.flag else null
                        }
                        response.body()?.data?.let(data::addAll)
                    } else response.errorBody()?.string().let { json ->
                        setState(ErrorParser.parseError(json))
                    }
                    callback.onResult(data, nextKey)
                }
                override fun onError(e: Throwable) {
                    setState(ErrorParser.networkFailure())
                }
            })
    }

    /**
     * Pages only load forward from the initial key, so earlier pages are never requested.
     */
    override fun loadBefore(params: PageKeyedDataSource.LoadParams<String>, callback: PageKeyedDataSource.LoadCallback<String, Friend>) {}

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<String>, callback: PageKeyedDataSource.LoadInitialCallback<String, Friend>) {
        setState(UiState.Loading())
        // The first page uses the flag given at construction as its key.
        InteractApiHolder.instance.service.listFriends(flag, params.requestedLoadSize)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.observers.DisposableSingleObserver<Response<FavoriteResponse<Friend>>>() {
                override fun onSuccess(response: Response<FavoriteResponse<Friend>>) {
                    val data = ArrayList<Friend>()
                    var nextKey: String? = ""
                    if (response.isSuccessful) {
                        response.body()?.let { body ->
                            nextKey = if (body.hasNextPage) body.flag else null
                            setState(UiState.Loaded(body.count.toString()))
                        }
                        response.body()?.data?.let { items ->
                            if (items.isEmpty()) setState(UiState.Idle)
                            data.addAll(items)
                        }
                    } else response.errorBody()?.string().let { json ->
                        setState(ErrorParser.parseError(json))
                    }
                    // No previous key is given, which matches the empty loadBefore.
                    callback.onResult(data, null, nextKey)
                }
                override fun onError(e: Throwable) {
                    setState(ErrorParser.networkFailure())
                }
            })
    }
}
