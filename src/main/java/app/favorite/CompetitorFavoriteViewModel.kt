/*
 * Sends favorite add, remove and group-list requests through the shared API service, each on the
 * inherited scheduler and registered with addDisposable so the base model tracks it. Only the
 * group load reports back, posting Success or Failure to events.
 */
package app.favorite

import account.model.GroupCompetitorResult
import app.api3.ApiProvider
import app.common.SingleLiveEvent
import competitor.CompetitorInfo
import competitor.CompetitorItem
import favorite.FavoriteRequest
import app.network.ApiResponseCallback
import app.network.ErrorResponse
import app.rx.callback.ErrorHandlerCallback
import app.ui.ext.applySchedulers
import app.utils.ListUtils
import viewmodel.BaseViewModel

class CompetitorFavoriteViewModel : BaseViewModel() {

    val events = SingleLiveEvent<GroupCompetitorResult>()

    /**
     * The single item is wrapped in a one-element list for the request; the Boolean returned is
     * whatever addDisposable returns.
     */
    fun addFavorite(item: CompetitorItem): Boolean {
        return ApiProvider.instance.apiService.addFavorites(FavoriteRequest(ListUtils.listOf(item))).applySchedulers(scheduler)
                .subscribeWith(AddFavoriteCallback()).let(::addDisposable)
    }

    fun loadGroupCompetitors(): Boolean {
        // allowEmptyData = false is passed to the callback, and each override calls super before
        // setting events so the base handling runs first.
        return ApiProvider.instance.apiService.getFavoriteCompetitorGroups().applySchedulers(scheduler).subscribeWith(object : ApiResponseCallback<List<CompetitorInfo>>(allowEmptyData = false) {
            override fun onFailure(statusCode: Int, error: ErrorResponse) {
                super.onFailure(statusCode, error)
                events.value = GroupCompetitorResult.Failure(statusCode, error)
            }

            override fun onDataReceived(data: List<CompetitorInfo>) {
                super.onDataReceived(data)
                events.value = GroupCompetitorResult.Success(data)
            }
        }).let(::addDisposable)
    }

    fun removeFavorite(item: CompetitorItem): Boolean {
        return ApiProvider.instance.apiService.removeFavorites(FavoriteRequest(ListUtils.listOf(item))).applySchedulers(scheduler)
                .subscribeWith(RemoveFavoriteCallback()).let(::addDisposable)
    }

    /**
     * Neither override calls super, so completion and errors stop here without reaching the
     * ErrorHandlerCallback base, and callers learn nothing of the result.
     */
    class AddFavoriteCallback : ErrorHandlerCallback() {
        override fun onComplete() = Unit
        override fun onError(e: Throwable) = Unit
    }

    class RemoveFavoriteCallback : ErrorHandlerCallback() {
        override fun onComplete() = Unit
        override fun onError(e: Throwable) = Unit
    }

}
