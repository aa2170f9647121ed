/*
 * Loads one tab's spray feed page by page and publishes it through sprayList and loadState, and
 * runs hide, report and delete requests whose outcomes go to their own LiveData. Construction runs
 * loadInitial. When the tab is allowed, it fetches the first page with an empty cursor, maps the
 * items to Spray, merges in the spray held by SelectedSprayHolder, then calls loadAfter to follow
 * the cursor. The cursor and hasMore fields are shared by both loaders. A null cursor stops
 * further paging, and refresh starts over. Every feed and action subscription is passed to
 * addDisposable.
 */
package app.di2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ErrorParser
import app.network.model.FavoriteResponse
import app.network.model.UiState
import app.ui.ext.applySchedulers
import status.ImageStatus
import session.UserSession
import app.spray.model.HideDeleteSpray
import app.spray.model.InteractProgress
import app.spray.model.ReportReason
import app.spray.model.ReportSpray
import app.spray.model.SprayTab
import app.spray2.SelectedSprayHolder
import api.FeedApiHolder
import event.EventBus
import event.SprayCommand as TrackEvent
import com.dorrimex.android.spray.data.interact.Spray
import spray.model.SprayIds
import viewmodel.BaseViewModel

class SprayFeedViewModel(
    private val sprayFragmentType: SprayTab
) : BaseViewModel() {

    /**
     * Holds the flag from the last page that reported a next page. Null means loadAfter has
     * nothing to request.
     */
    private var cursor: String?
    var hasMore: Boolean
    /**
     * Read-only views of the private MutableLiveData below, assigned in init, so only this class
     * can post action results.
     */
    val deleteResult: LiveData<ImageStatus<Spray>>
    val hideResult: LiveData<ImageStatus<Spray>>
    val reportResult: LiveData<ImageStatus<Spray>>

    private val hideResultData = MutableLiveData<ImageStatus<Spray>>()
    private val deleteResultData = MutableLiveData<ImageStatus<Spray>>()
    private val reportResultData = MutableLiveData<ImageStatus<Spray>>()

    val sprayList = MutableLiveData<List<Spray>>()
    val loadState = MutableLiveData<UiState>()

    var selectedSpray: Spray? = null

    /**
     * The MutableLiveData fields are declared above this block, so they already exist when it
     * aliases them and when loadInitial posts to loadState.
     */
    init {
        this.cursor = null
        this.hasMore = true
        this.deleteResult = this.deleteResultData
        this.hideResult = this.hideResultData
        this.reportResult = this.reportResultData
        loadInitial()
    }

    /**
     * The tab fixed at construction picks the endpoint. The cursor and count are passed through
     * unchanged.
     */
    private fun requestFeedPage(cursorId: String, count: Int) =
        FeedApiHolder.service.let {
            when (sprayFragmentType) {
                SprayTab.FOR_YOU -> it.listForYou(cursorId, count)
                SprayTab.LATEST -> it.listLatest(cursorId, count)
                SprayTab.POPULAR -> it.listPopular(cursorId, count)
                SprayTab.FRIENDS -> it.listFriendSprays(cursorId, count)
            }
        }

    private fun loadInitial() {
        cursor = null
        // The && binds before the ||. LATEST and POPULAR always load, while FRIENDS and FOR_YOU
        // load only for a logged-in user; a logged-out FRIENDS tab goes straight to Idle. The
        // first page uses an empty cursor and 20 items. doOnDispose posts Loaded so a disposed
        // request does not leave the state stuck on Loading.
        if (sprayFragmentType != SprayTab.FRIENDS && sprayFragmentType != SprayTab.FOR_YOU || isUserLoggedIn) {
            this.requestFeedPage("", 20)
                .applySchedulers(scheduler)
                .doOnSubscribe { postState(UiState.Loading()) }
                .doOnDispose { postState(UiState.Loaded()) }
                .map { response ->
                    FavoriteResponse(
                        response.flag,
                        response.hasNextPage,
                        response.favoriteCount,
                        response.count,
                        response.data?.map { it.toSpray() }
                    )
                }
                .subscribe({
                    // A response with null data leaves sprayList untouched and only posts Idle.
                    if (it.data != null) {
                        hasMore = it.hasNextPage
                        // The flag becomes the cursor only when hasNextPage is true. For example,
                        // hasNextPage false gives a null cursor, so the loadAfter call below does
                        // nothing.
                        cursor = if (hasMore) it.flag else null
                        sprayList.value = it.data.orEmpty().toMutableList().apply {
                            // The spray currently being uploaded replaces its own entry or becomes the parent of entries that reference it
                            val tmp = SelectedSprayHolder.getSelectedSpray()
                            // The held spray itself is marked STARTED, so the same object shows as
                            // uploading wherever it is placed.
                            tmp?.let { spray ->
                                spray.uploadProgress = InteractProgress.STARTED
                                // For an edit, the item with the same id is swapped for the held
                                // spray. Items whose parent has that id keep their place but get
                                // it as parent and are marked STARTED.
                                if (spray.isEdit) {
                                    this.forEachIndexed { index, item ->
                                        if (item.id == spray.id)
                                            this[index] = spray
                                        else if (item.parent?.id == spray.id) {
                                            this[index].uploadProgress = InteractProgress.STARTED
                                            this[index].parent = spray
                                        }
                                    }
                                } else if (sprayFragmentType == SprayTab.LATEST) {
                                    // A new, non-edit spray is put at the front only on the LATEST
                                    // tab; other tabs do not show it.
                                    this.add(0, tmp)
                                }


                            }

                        }
                        // Empty data counts as Idle rather than Loaded, so observers can tell an
                        // empty feed from a filled one.
                        if (it.data.isEmpty()) {
                            postState(UiState.Idle)
                        } else {
                            postState(UiState.Loaded())
                        }
                        // Follows on at once with the cursor set above, if there is one.
                        loadAfter()
                    } else {
                        postState(UiState.Idle)
                    }
                }, { postState(ErrorParser.parseError()) })
                .let(this::addDisposable)
        } else {
            postState(UiState.Idle)
        }
    }

    fun loadAfter() {
        // With a null cursor, no request is made and no state is posted.
        cursor?.let {
            requestFeedPage(it, 20)
                .applySchedulers(scheduler)
                .doOnSubscribe { postState(UiState.Loading()) }
                .doOnDispose { postState(UiState.Loaded()) }
                .map { response ->
                    FavoriteResponse(
                        response.flag,
                        response.hasNextPage,
                        response.favoriteCount,
                        response.count,
                        response.data?.map { it.toSpray() }
                    )
                }
                .subscribe({
                    if (it.data != null) {
                        // Both fields come from hasNextPage, so they stay in step: hasMore is
                        // false exactly when the cursor is cleared.
                        cursor = if (it.hasNextPage) it.flag else null
                        hasMore = it.hasNextPage
                        // The list is built only from this response's items.
                        sprayList.value = mutableListOf<Spray>().apply {
                            this.addAll(it.data)

                            val tmp = SelectedSprayHolder.getSelectedSpray()
                            tmp?.let { spray ->
                                spray.uploadProgress = InteractProgress.STARTED
                                // Same edit merge as the first page, but a new spray is never
                                // prepended here.
                                if (spray.isEdit) {
                                    this.forEachIndexed { index, item ->
                                        if (item.id == spray.id)
                                            this[index] = spray
                                        else if (item.parent?.id == spray.id) {
                                            this[index].uploadProgress = InteractProgress.STARTED
                                            this[index].parent = spray
                                        }
                                    }
                                }
                            }
                        }
                        postState(UiState.Loaded())

                    } else {
                        postState(UiState.Idle)
                    }
                }, {
                    postState(ErrorParser.parseError())
                })
                .let(this::addDisposable)
        }
    }

    /**
     * Idle is posted on subscribe to reset any earlier result. On success the event is posted
     * before Loaded, which carries the same spray passed in.
     */
    fun hideSpray(spray: Spray) {
        FeedApiHolder.service
            .hideSpray(HideDeleteSpray(spray.id))
            .applySchedulers(scheduler)
            .doOnSubscribe { hideResultData.value = ImageStatus.Idle }
            .subscribe({
                trackSprayEvent(spray)
                hideResultData.value = ImageStatus.Loaded(spray)
            }, {
                hideResultData.value = ImageStatus.Error(it)
            }).let(this::addDisposable)
    }

    /**
     * Reports always use the NO_REASON type with empty text; otherwise it follows the hide flow.
     */
    fun reportSpray(spray: Spray) {
        FeedApiHolder.service
            .reportSpray(
                ReportSpray(
                    spray.id,
                    ReportReason.NO_REASON.type,
                    ""
                )
            )
            .applySchedulers(scheduler)
            .doOnSubscribe { reportResultData.value = ImageStatus.Idle }
            .subscribe({
                trackSprayEvent(spray)
                reportResultData.value = ImageStatus.Loaded(spray)
            }, {
                reportResultData.value = ImageStatus.Error(it)
            }).let(this::addDisposable)
    }

    /**
     * Same Idle, event and Loaded sequence as hide, with the delete endpoint.
     */
    fun deleteSpray(spray: Spray) {
        FeedApiHolder.service
            .deleteSpray(HideDeleteSpray(spray.id))
            .applySchedulers(scheduler)
            .doOnSubscribe { deleteResultData.value = ImageStatus.Idle }
            .subscribe({
                trackSprayEvent(spray)
                deleteResultData.value = ImageStatus.Loaded(spray)
            }, {
                deleteResultData.value = ImageStatus.Error(it)
            }).let(this::addDisposable)
    }

    /**
     * Posts a TrackEvent carrying the spray and the value 800 to the EventBus.
     */
    private fun trackSprayEvent(spray: Spray) {
        EventBus.post(TrackEvent(spray, 800))
    }

    /**
     * The LiveData value setter must be called on the main thread.
     */
    private fun postState(state: UiState) {
        this.loadState.value = state
    }

    /**
     * Only runs when the user is logged in and the list is not empty. Both the result and any
     * error are ignored.
     */
    fun reportItemsViewed(items: List<String>) {
        if (isUserLoggedIn) {
            if (items.isNotEmpty()) {
                FeedApiHolder.service
                    .incrementView(SprayIds(items))
                    .applySchedulers(scheduler)
                    .subscribe({}, {})
            }
        }
    }

    /**
     * Read from UserSession on each access, not cached, so a login change takes effect on the next
     * call.
     */
    val isUserLoggedIn: Boolean get() = UserSession.isLoggedIn()

    /**
     * Goes through loadInitial, which clears the cursor before fetching the first page again.
     */
    fun refresh() = loadInitial()

    companion object

}
