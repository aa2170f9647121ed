package favorites.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api3.ApiProvider
import app.network.ErrorParser
import app.network.model.PageResponse
import app.network.model.UiState
import com.dorrimex.android.common.data.FavoriteData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * Loads competitor search results page by page, with no filtering by type.
 */
class SearchDataSource constructor(private val keyword: String?) :
        PageKeyedDataSource<Int, FavoriteData>() {

    val state = MutableLiveData<UiState>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, FavoriteData>
    ) {
        /** Since this is the first load, we'll load using the first page */
        ApiProvider.instance.apiService.searchCompetitors(keyword ?: "", 1, params.requestedLoadSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<Response<PageResponse<FavoriteData>>>() {
                    override fun onSuccess(response: Response<PageResponse<FavoriteData>>) {
                        val fc : MutableList<FavoriteData> = mutableListOf()
                        // Stays at 1 only when a successful response has a null body.
                        var nextPageNumber : Int? = 1
                        if (response.isSuccessful) {
                            val body = response.body()
                            if(body != null) {
                                nextPageNumber = if(body.hasNextPage) {
                                    body.page.plus(1)
                                } else {null}
                            }

                            val content = response.body()
                            if(content != null) {
                                val items = content.data
                                if (items != null) {
                                    // Idle is sent only for an empty first page; a non-empty first
                                    // page sends no state here.
                                    if (items.isEmpty()) {
                                        publishState(UiState.Idle)
                                    }
                                    fc.addAll(items)
                                }
                            }
                        }else {
                            publishState(ErrorParser.parseError(response.errorBody()?.string()))
                        }
                        // The first page never has a previous key.
                        callback.onResult(fc,null, nextPageNumber)
                    }

                    override fun onError(e: Throwable) {
                        publishState(ErrorParser.parseError())
                    }
                })
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, FavoriteData>
    ) {
        /** Loading pages before the initial one is not supported */
    }

    /**
     * This is important because we need to track and tell the next page number to load content, this is why we have
     * params.key as an extra param* with the value of page number, just need to increment by 1 and pass it as an param to
     * load the next page
     */
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, FavoriteData>
    ) {
        /** As this approach, you will not be able to jump to a page in between*/
        val s = keyword ?: ""
        ApiProvider.instance.apiService.searchCompetitors(s,
                params.key, params.requestedLoadSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<Response<PageResponse<FavoriteData>>>() {
                    override fun onSuccess(response: Response<PageResponse<FavoriteData>>) {
                        val fc : MutableList<FavoriteData> = mutableListOf()
                        /** If there are more pages available, then increment by 1 */
                        var nextPageNumber : Int? = 1
                        if (response.isSuccessful) {
                            val body = response.body()
                            if(body != null) {
                                nextPageNumber = if(body.hasNextPage) {
                                    body.page.plus(1)
                                } else {null}
                            }

                            val content = response.body()
                            if (content != null) {
                                // A null data list adds nothing, but the next key from the body is
                                // still used.
                                content.data?.let { fc.addAll(it) }
                            }
                        }else {
                            nextPageNumber = null
                            publishState(ErrorParser.parseError(response.errorBody()?.string()))
                        }
                        callback.onResult(fc, nextPageNumber)
                    }

                    override fun onError(e: Throwable) {
                        publishState(ErrorParser.parseError())
                    }
                })
    }

    private fun publishState(d: UiState) {
        this.setState(d)
    }

    fun setState(d: UiState) {
        state.postValue(d)
    }
}
