/*
 * Each loadSprays call restarts paging with an empty flag and bumps requestId, so responses to
 * earlier calls are dropped. The loading flag lets only one page be in flight at a time.
 */
package app.search.viewmodel

import androidx.lifecycle.MutableLiveData
import api.FeedApiHolder
import app.ui.ext.applySchedulers
import com.dorrimex.android.spray.data.interact.Spray
import viewmodel.BaseViewModel

/**
 * Pages through another user's sprays: each page goes to sprayList, and the flag the server sends
 * with a page asks for the one after it. isHeadReached turns true once the server has no more.
 */
class SprayDataViewModel : BaseViewModel() {

    /**
     * Holds only the newest page, not all pages so far; a null page list arrives as an empty list.
     */
    val sprayList = MutableLiveData<List<Spray>>()
    var isHeadReached = false
        private set

    private var userId = ""
    private var flag = ""
    private var loading = false
    private var requestId = 0

    fun loadSprays(userId: String) {
        this.userId = userId
        flag = ""
        isHeadReached = false
        requestId++
        loading = false
        loadNextPage()
    }

    fun loadNextPage() {
        // Calls made while a page is loading, or after the last page, are ignored.
        if (loading || isHeadReached) return
        loading = true
        // Captured so the callbacks can recognise a response to a superseded loadSprays call and
        // ignore it.
        val id = requestId
        addDisposable(
            FeedApiHolder.service.listOtherSprays(flag, PAGE_SIZE, userId)
                .applySchedulers(scheduler)
                .subscribe({ page ->
                    if (id != requestId) return@subscribe
                    loading = false
                    flag = page.flag
                    isHeadReached = !page.hasNextPage
                    sprayList.value = page.data.orEmpty().map { it.toSpray() }
                }, { if (id == requestId) loading = false })
        )
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
