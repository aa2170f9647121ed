/*
 * Loads sprays page by page from FeedApiHolder's service and publishes them through LiveData,
 * along with the list's state and the outcome of deleteSpray. loadInitial, run from init and
 * refresh, fetches the first page with an empty flag, replaces the list and then calls loadAfter,
 * which fetches the page named by pendingQuery and appends it. Each response's flag and
 * hasNextPage set pendingQuery and hasMore for the next call, while lastQuery and loading keep a
 * page from being requested twice or during the first load. Both loaders merge
 * SelectedSprayHolder.selectedSpray into the fetched page before publishing, and requests are made
 * only when UserSession reports a login.
 */
package app.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.FeedApiHolder
import com.dorrimex.android.spray.data.interact.Spray
import event.EventBus
import event.ReportSprayEvent
import status.ImageStatus
import io.reactivex.Single
import app.network.ErrorParser
import app.network.model.FavoriteResponse
import app.network.model.UiState
import app.ui.ext.applySchedulers
import session.UserSession
import spray.model.SprayModel
import app.spray.model.HideDeleteSpray
import app.spray.model.InteractProgress
import app.spray2.SelectedSprayHolder
import viewmodel.BaseViewModel

class SearchViewModel : BaseViewModel() {
    var currentSpray: Spray? = null
    /**
     * Flag of the last page loadAfter asked for. loadAfter returns early when pendingQuery equals
     * it, and loadInitial resets it to null.
     */
    private var lastQuery: String? = null
    /**
     * Flag of the next page to fetch, taken from the latest response. It is null before any page
     * arrives or after a page with hasNextPage false, and loadAfter then does nothing.
     */
    private var pendingQuery: String? = null

    /**
     * loadInitial sets this before its request and clears it just before calling loadAfter. While
     * it is set, loadAfter returns at once.
     */
    private var loading = false
    /**
     * Copies hasNextPage from the latest page that came back with data.
     */
    var hasMore = true

    private val networkState = MutableLiveData<ImageStatus<Spray>>()
    val sprays = MutableLiveData<List<Spray>>()
    val sprayUpdate = MutableLiveData<Spray>()
    val listState = MutableLiveData<UiState>()
    /**
     * Read-only view of networkState for observers, and deleteSpray is its only writer.
     */
    val networkStateLiveData: LiveData<ImageStatus<Spray>> = networkState

    /**
     * Loading starts as soon as the view model is created. When the user is logged out, this only
     * posts Idle.
     */
    init {
        loadInitial()
    }

    /**
     * Sends the spray's id to hideDeleteSpray. The first lambda given to y posts the report event
     * before setting Success, so the event goes out before observers see Success.
     */
    fun deleteSpray(spray: Spray) {
        addDisposable(
            FeedApiHolder.instance.service
                .hideDeleteSpray(HideDeleteSpray(spray.id))
                .applySchedulers(scheduler)
                .l {
                    networkState.value = ImageStatus.Idle
                }
                .y(
                    {
                        reportSpray(spray)
                        networkState.value = ImageStatus.Success(spray)
                    },
                    { error -> networkState.value = ImageStatus.Error(error) }
                )
        )
    }

    /**
     * The empty flag asks for the first page. Later calls pass the flag from the previous
     * response, with 20 as the page size.
     */
    fun requestSprays(flag: String, size: Int): Single<FavoriteResponse<SprayModel>> {
        return FeedApiHolder.instance.service.getSprays(flag, size)
    }

    /**
     * Wraps the spray in a ReportSprayEvent and posts it on the shared EventBus.
     */
    fun reportSpray(spray: Spray) {
        val event = ReportSprayEvent(spray, 800)
        EventBus.instance.post(event)
    }

    /**
     * Fetches the page named by pendingQuery and appends it to sprays. It does nothing while
     * loadInitial runs, when the user is logged out, when no next page is known, or when that page
     * was already requested.
     */
    fun loadAfter() {
        if (loading) {
            return
        }
        if (UserSession.isLoggedIn()) {
            pendingQuery?.let { query ->
                if (lastQuery == query) return
                // This is recorded before the request, so a second call made before the response
                // arrives meets the check above and returns.
                lastQuery = pendingQuery
                addDisposable(
                    requestSprays(query, 20)
                        .applySchedulers(scheduler)
                        .doOnSubscribe { postListState(UiState.Loading()) }
                        .f { postListState(UiState.Loaded()) }
                        .p { response ->
                            FavoriteResponse(
                                response.flag,
                                response.hasNextPage,
                                response.favoriteCount,
                                response.count,
                                response.data?.map { it.toSpray() }
                            )
                        }
                        .u(
                            { response ->
                                response.data?.let { data ->
                                    val result = mutableListOf<Spray>()
                                    // For example, a page with hasNextPage true and flag F stores
                                    // F, so the next call requests getSprays(F, 20), while the
                                    // last page stores null and ends paging.
                                    pendingQuery =
                                        if (response.hasNextPage) response.flag else null
                                    hasMore = response.hasNextPage
                                    result.addAll(data)

                                    // Merge the spray that is being uploaded into the loaded page
                                    SelectedSprayHolder.selectedSpray?.let { prepareSpray ->

                                        prepareSpray.uploadProgress = InteractProgress.STARTED
                                        // Only edits are merged on later pages. A new, non-edit
                                        // upload is added to the first page in loadInitial alone.
                                        if (prepareSpray.isEdit) {
                                            result.forEachIndexed { index, spray ->
                                                if (spray.id == prepareSpray.id) {
                                                    // Replacing by index keeps the list's size, so the
                                                    // loop goes on over the rest of the page.
                                                    result[index] = prepareSpray
                                                } else {
                                                    // Children of the edited spray get the edited copy
                                                    // as parent and are marked STARTED. For example, a
                                                    // page [A, B with parent A] and an edit of A becomes
                                                    // [A', B with parent A' and STARTED].
                                                    if (spray.parent?.id == prepareSpray.id) {
                                                        result[index].uploadProgress = InteractProgress.STARTED
                                                        result[index].parent = prepareSpray
                                                    }
                                                }

                                            }

                                        }
                                    }


                                    // This appends the page just loaded to the current list.
                                    sprays.value = sprays.value.orEmpty() + result
                                    // Loaded is posted even for an empty page, and only a page
                                    // with null data posts Idle.
                                    postListState(UiState.Loaded())
                                } ?: postListState(UiState.Idle)
                            },
                            { error ->
                                postListState(ErrorParser.errorState())
                            }
                        )
                )
            }
        }
    }

    /**
     * Fetches the first page with an empty flag, replaces the whole list, then chains into
     * loadAfter for the next page.
     */
    fun loadInitial() {
        // This is cleared so that a flag requested before a refresh can be requested again.
        lastQuery = null
        if (UserSession.isLoggedIn()) {
            loading = true
            addDisposable(
                requestSprays("", 20)
                    .applySchedulers(scheduler)
                    .doOnSubscribe { postListState(UiState.Loading()) }
                    .f { postListState(UiState.Loaded()) }
                    .p { response ->
                        FavoriteResponse(
                            response.flag,
                            response.hasNextPage,
                            response.favoriteCount,
                            response.count,
                            response.data?.map { it.toSpray() }
                        )
                    }
                    .u(
                        { response ->
                            response.data?.let { data ->

                                val result = mutableListOf<Spray>()
                                hasMore = response.hasNextPage
                                pendingQuery =
                                    if (response.hasNextPage) response.flag else null
                                result.addAll(data)
                                // Merge the spray that is being uploaded into the first page
                                SelectedSprayHolder.selectedSpray?.let { prepareSpray ->
                                    prepareSpray.uploadProgress = InteractProgress.STARTED
                                    if (prepareSpray.isEdit) {
                                        result.forEachIndexed { index, spray ->
                                            if (spray.id == prepareSpray.id) {
                                                result[index] = prepareSpray
                                            } else {
                                                if (spray.parent?.id == prepareSpray.id) {
                                                    result[index].uploadProgress = InteractProgress.STARTED
                                                    result[index].parent = prepareSpray
                                                }
                                            }

                                        }

                                    } else {
                                        // A new upload is put at the top of the first page.
                                        result.add(0, prepareSpray)
                                    }
                                }


                                // Unlike loadAfter, this replaces the list and drops pages loaded
                                // before a refresh.
                                sprays.value = result
                                // Idle marks a first page with no sprays. A non-edit upload can
                                // still leave that single entry in the list.
                                if (data.isEmpty()) {
                                    postListState(UiState.Idle)
                                } else {
                                    postListState(UiState.Loaded())
                                }
                                // This is cleared first because loadAfter returns at once while
                                // loading is true. The call can then fetch page two right away
                                // when pendingQuery was set.
                                loading = false
                                loadAfter()
                            } ?: postListState(UiState.Idle)
                        },
                        { error ->
                            postListState(ErrorParser.errorState())
                        }
                    )
            )
        } else {
            // When logged out, no request is made and sprays keeps whatever it already held.
            postListState(UiState.Idle)
        }
    }

    /**
     * Works the same as loadInitial, so paging restarts from the first page.
     */
    fun refresh() {
        loadInitial()
    }

    /**
     * Uses setValue, so callers must be on the main thread, as LiveData requires.
     */
    private fun postListState(state: UiState) {
        listState.value = state
    }

    companion object
}
