/*
 * Loads favorites page by page for the paging library. It calls the search API with the query
 * keyword, a 1-based page number and the requested load size, and keeps only items whose type
 * equals the query's favorite type code. loadInitial fetches page 1, and loadAfter fetches the
 * page key it is given. Each passes on the page after the response's page as the next key when
 * hasNextPage is set, and null otherwise, which ends paging. Progress and failures are posted to
 * state as UiState values.
 */
package favorites.paging

import account.model.FavoriteQueryItem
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

class FavoritesDataSource constructor(private val query: FavoriteQueryItem) :
        PageKeyedDataSource<Int, FavoriteData>() {

    /**
     * Written with postValue, so it can be set from any thread; several posts in quick succession
     * may be merged, and only the last is delivered.
     */
    val state = MutableLiveData<UiState>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, FavoriteData>
    ) {
        // Only the initial load posts Loading; loadAfter posts no state on success.
        publishState(UiState.Loading())
        /** Since this is the first load, we'll load using the first page */
        ApiProvider.instance.apiService.searchSportLeagues(
                query.keyword, 1, params.requestedLoadSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<Response<PageResponse<FavoriteData>>>() {
                    override fun onSuccess(response: Response<PageResponse<FavoriteData>>) {
                        val fc : MutableList<FavoriteData> = mutableListOf()
                        // Stays 1 when the response failed or had no body, and that value is then
                        // passed to onResult as the next key.
                        var nextPageNumber : Int? = 1
                        if (response.isSuccessful) {
                            val body = response.body()
                            if (body != null) {
                                // Example: page 3 with hasNextPage true gives next key 4; with
                                // hasNextPage false it gives null, and no loadAfter follows.
                                nextPageNumber = if(body.hasNextPage) {
                                    body.page.plus(1)
                                } else {null}
                            }

                            val content = response.body()
                            if (content != null) {
                                val items = content.data
                                if (items != null) {
                                    val result = mutableListOf<FavoriteData>()
                                    // The filter runs on the client, so a page can yield fewer
                                    // items than requested, or none at all even when the server
                                    // returned items of other types.
                                    items.forEach { nextElement ->
                                        if(nextElement.type.equals(query.favoriteType.code)) {
                                            result.add(nextElement)
                                        }
                                    }
                                    // Idle means nothing of the requested type was on this page
                                    // after filtering; any match posts Loaded.
                                    if(result.isEmpty()) {
                                        publishState(UiState.Idle)
                                    }else {
                                        publishState(UiState.Loaded())
                                    }
                                    fc.addAll(result)
                                }
                            }
                        }else {
                            // The error body text, or null when there is none, is passed to
                            // ErrorParser to become the UiState.
                            publishState(ErrorParser.parseError(response.errorBody()?.string()))
                        }
                        // The previous key is null because pages before the first are never
                        // loaded; on an error response fc is empty, so the list starts empty.
                        callback.onResult(fc,null,nextPageNumber)
                    }

                    // A failure with no response has no body to parse, so ErrorParser's default
                    // error is posted.
                    override fun onError(e: Throwable) {
                        publishState(ErrorParser.parseError())
                    }
                })
    }

    /**
     * loadInitial passes null as the previous key, so the paging library has no key to call this
     * with.
     */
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
        val s = query.keyword
        // params.key is the next key returned by the previous load, for example 4 after page 3
        // reported hasNextPage.
        ApiProvider.instance.apiService.searchSportLeagues(s,
                params.key, params.requestedLoadSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<Response<PageResponse<FavoriteData>>>() {
                    override fun onSuccess(response: Response<PageResponse<FavoriteData>>) {
                        val fc : MutableList<FavoriteData> = mutableListOf()
                        // Unlike loadInitial, the default here is null, so an error response or a
                        // missing body ends paging.
                        var nextPageNumber : Int? = null
                        /** iterate to fetch more data if available */
                        if (response.isSuccessful) {
                            nextPageNumber = if(response.body() != null && response.body()!!.hasNextPage) {
                                response.body()!!.page.plus(1)
                            } else {null}
                            if (response.body() != null) {
                                val result : MutableList<FavoriteData> = mutableListOf()
                                // Uses the same type filter as loadInitial, but later pages post
                                // no Idle or Loaded state.
                                response.body()?.data?.forEach { nextElement ->
                                    if(nextElement.type.equals(query.favoriteType.code)) {
                                        result.add(nextElement)
                                    }
                                }
                                fc.addAll(result)
                            }
                        }else {
                            publishState(ErrorParser.parseError(response.errorBody()?.string()))
                        }
                        // The key given here becomes params.key of the next loadAfter; null stops
                        // further loads.
                        callback.onResult(fc,nextPageNumber)
                    }

                    override fun onError(e: Throwable) {
                        publishState(ErrorParser.parseError())
                    }
                })
    }

    /**
     * Both loads post through here; setState is public, so code outside this class can post a
     * state too.
     */
    private fun publishState(d: UiState) {
        this.setState(d)
    }

    fun setState(d: UiState) {
        state.postValue(d)
    }
}
