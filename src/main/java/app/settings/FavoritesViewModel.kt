/*
 * Wraps the favorites endpoints of the favorite API for a settings screen: it reads the user's
 * favorites, browses and searches sport leagues and competitors, and adds, removes or reorders
 * favorites. Each public method starts one request, routes it through applySchedulers(scheduler),
 * registers the subscription with addDisposable and returns that call's Boolean. The callback then
 * writes a Result into the LiveData paired with that method: a Failure carrying the code and error
 * body, or a Success. Calls are independent and nothing orders them, so a repeated call just posts
 * a newer value into the same LiveData.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import app.api2.ApiServices
import competitor.CompetitorInfo
import competitor.CompetitorItem
import favorite.FavoriteRequest
import app.network.DefaultErrorResponse
import app.network.ApiResponseCallback
import app.network.ErrorResponse
import app.network.model.PageResponse
import app.network.model.Result
import app.ui.ext.applySchedulers
import app.usersettings.FavoriteSortInfo
import app.usersettings.FavoriteSortInfoList
import com.dorrimex.android.common.data.FavoriteData
import com.dorrimex.android.common.data.UserFavorite
import viewmodel.BaseViewModel

class FavoritesViewModel : BaseViewModel() {
    /**
     * Filled by getMyFavoriteList and holds the last outcome, so as LiveData it hands the latest
     * value to any observer that subscribes later.
     */
    val myFavoritesLiveData = MutableLiveData<Result<List<UserFavorite>>>()
    /**
     * Filled by getSportList; each page replaces the previous value here rather than being
     * appended.
     */
    val sportListLiveData = MutableLiveData<Result<PageResponse<FavoriteData>>>()
    val teamCategoryLiveData = MutableLiveData<Result<List<CompetitorInfo>>>()
    val searchTeamsLiveData = MutableLiveData<Result<PageResponse<FavoriteData>>>()
    val searchSportsLiveData = MutableLiveData<Result<PageResponse<FavoriteData>>>()
    /**
     * The write operations expose only a status number, and on success it is always the literal
     * 200 set in onEmptyResponse, not a status read from the response.
     */
    val removeFavoritesLiveData = MutableLiveData<Result<Int>>()
    val addFavoritesLiveData = MutableLiveData<Result<Int>>()
    val updateFavoritesLiveData = MutableLiveData<Result<Int>>()
    /**
     * The single-item variants use the same endpoints as addFavorites and removeFavorites but post
     * into separate LiveData, so a screen can follow a one-item toggle apart from a batch edit.
     */
    val addSingleFavoriteLiveData = MutableLiveData<Result<Int>>()
    val removeSingleFavoriteLiveData = MutableLiveData<Result<Int>>()

    /**
     * Sends the whole list in one FavoriteRequest; the callback is typed Void and built with true,
     * and success is reported through onEmptyResponse rather than onDataReceived.
     */
    fun removeFavorites(list: List<CompetitorItem>): Boolean {
        return addDisposable(
            ApiServices.instance.favoriteApi.removeFavorites(FavoriteRequest(list))
                .applySchedulers(scheduler)
                .subscribeWith(object : ApiResponseCallback<Void>(true) {
                    override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                        super.onFailure(code, errorResponse)
                        // super runs first, so the base callback's failure handling finishes
                        // before observers receive the Failure.
                        removeFavoritesLiveData.setValue(Result.Failure(code, errorResponse))
                    }

                    override fun onEmptyResponse() {
                        super.onEmptyResponse()
                        removeFavoritesLiveData.setValue(Result.Success(200))
                    }

                })
        )
    }

    /**
     * Wraps the one item with listOf, so item X goes out as FavoriteRequest([X]) through the same
     * removeFavorites endpoint as a batch.
     */
    fun removeSingleFavorite(item: CompetitorItem): Boolean {
        return addDisposable(
            ApiServices.instance.favoriteApi.removeFavorites(FavoriteRequest(listOf(item)))
                .applySchedulers(scheduler)
                .subscribeWith(object : ApiResponseCallback<Void>(true) {
                    override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                        super.onFailure(code, errorResponse)
                        removeSingleFavoriteLiveData.setValue(Result.Failure(code, errorResponse))
                    }

                    override fun onEmptyResponse() {
                        super.onEmptyResponse()
                        removeSingleFavoriteLiveData.setValue(Result.Success(200))
                    }

                })
        )
    }

    /**
     * Keyword search over sport leagues; the key is passed unchanged, so trimming or rejecting an
     * empty string is left to the caller and the server.
     */
    fun searchSports(key: String): Boolean {
        return addDisposable(
            ApiServices.instance.favoriteApi.searchSportLeaguesByKeyword(key)
                .applySchedulers(scheduler)
                .subscribeWith(object : ApiResponseCallback<PageResponse<FavoriteData>>(false) {
                    override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                        super.onFailure(code, errorResponse)
                        searchSportsLiveData.setValue(Result.Failure(code, errorResponse))
                    }

                    // Callbacks built with false deliver the parsed page here, and the page is
                    // forwarded as is, without merging it with earlier search results.
                    override fun onDataReceived(data: PageResponse<FavoriteData>) {
                        super.onDataReceived(data)
                        searchSportsLiveData.setValue(Result.Success(data))
                    }

                })
        )
    }

    /**
     * Same flow as searchSports, but it queries searchCompetitors and posts into
     * searchTeamsLiveData.
     */
    fun searchTeams(key: String): Boolean {
        return addDisposable(
            ApiServices.instance.favoriteApi.searchCompetitors(key)
                .applySchedulers(scheduler)
                .subscribeWith(object : ApiResponseCallback<PageResponse<FavoriteData>>(false) {
                    override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                        super.onFailure(code, errorResponse)
                        searchTeamsLiveData.setValue(Result.Failure(code, errorResponse))
                    }

                    override fun onDataReceived(data: PageResponse<FavoriteData>) {
                        super.onDataReceived(data)
                        searchTeamsLiveData.setValue(Result.Success(data))
                    }

                })
        )
    }

    /**
     * Packs the ordered favorites and the favorite type ids into one FavoriteSortInfoList, so both
     * lists travel in a single request, each in the order given.
     */
    fun updateFavorites(favorites: List<FavoriteSortInfo>, favoriteTypes: List<Int>): Boolean {
        return addDisposable(
            ApiServices.instance.favoriteApi.updateFavorites(FavoriteSortInfoList(favorites, favoriteTypes))
                .applySchedulers(scheduler)
                .subscribeWith(object : ApiResponseCallback<Void>(true) {
                    override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                        super.onFailure(code, errorResponse)
                        updateFavoritesLiveData.setValue(Result.Failure(code, errorResponse))
                    }

                    override fun onEmptyResponse() {
                        super.onEmptyResponse()
                        updateFavoritesLiveData.setValue(Result.Success(200))
                    }

                })
        )
    }

    /**
     * Batch counterpart of addSingleFavorite; its outcome goes only to addFavoritesLiveData.
     */
    fun addFavorites(list: List<CompetitorItem>): Boolean {
        return addDisposable(
            ApiServices.instance.favoriteApi.addFavorites(FavoriteRequest(list))
                .applySchedulers(scheduler)
                .subscribeWith(object : ApiResponseCallback<Void>(true) {
                    override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                        super.onFailure(code, errorResponse)
                        addFavoritesLiveData.setValue(Result.Failure(code, errorResponse))
                    }

                    override fun onEmptyResponse() {
                        super.onEmptyResponse()
                        addFavoritesLiveData.setValue(Result.Success(200))
                    }

                })
        )
    }

    fun addSingleFavorite(item: CompetitorItem): Boolean {
        return addDisposable(
            ApiServices.instance.favoriteApi.addFavorites(FavoriteRequest(listOf(item)))
                .applySchedulers(scheduler)
                .subscribeWith(object : ApiResponseCallback<Void>(true) {
                    override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                        super.onFailure(code, errorResponse)
                        addSingleFavoriteLiveData.setValue(Result.Failure(code, errorResponse))
                    }

                    override fun onEmptyResponse() {
                        super.onEmptyResponse()
                        addSingleFavoriteLiveData.setValue(Result.Success(200))
                    }

                })
        )
    }

    /**
     * Loads the user's full favorites list; ProfileViewModel.fetchFavorites calls the same
     * endpoint but posts to its own LiveData.
     */
    fun getMyFavoriteList(): Boolean {
        return addDisposable(
            ApiServices.instance.favoriteApi.getFavoriteList()
                .applySchedulers(
                    scheduler
                )
                .subscribeWith(object :
                    ApiResponseCallback<List<UserFavorite>>(false) {
                    override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                        super.onFailure(code, errorResponse)
                        myFavoritesLiveData.setValue(Result.Failure(code, errorResponse))
                    }

                    override fun onDataReceived(data: List<UserFavorite>) {
                        super.onDataReceived(data)
                        myFavoritesLiveData.setValue(Result.Success(data))
                    }

                })
        )
    }

    /**
     * page and size go straight to searchSportLeagues, and each result overwrites
     * sportListLiveData, so a caller that pages must collect the earlier pages itself.
     */
    fun getSportList(page: Int, size: Int): Boolean {
        return addDisposable(
            ApiServices.instance.favoriteApi.searchSportLeagues(page, size)
                .applySchedulers(
                    scheduler
                )
                .subscribeWith(object :
                    ApiResponseCallback<PageResponse<FavoriteData>>(false) {
                    override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                        super.onFailure(code, errorResponse)
                        // the server's error body is replaced by a default one here
                        sportListLiveData.setValue(Result.Failure(code, DefaultErrorResponse()))
                    }

                    override fun onDataReceived(data: PageResponse<FavoriteData>) {
                        super.onDataReceived(data)
                        sportListLiveData.setValue(Result.Success(data))
                    }

                })
        )
    }

    /**
     * Fetches the competitor groups as a plain list rather than a page, posting into
     * teamCategoryLiveData.
     */
    fun getTeamCategory(): Boolean {
        return addDisposable(
            ApiServices.instance.favoriteApi.getCompetitorGroups()
                .applySchedulers(
                    scheduler
                )
                .subscribeWith(object :
                    ApiResponseCallback<List<CompetitorInfo>>(false) {
                    override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                        super.onFailure(code, errorResponse)
                        teamCategoryLiveData.setValue(Result.Failure(code, errorResponse))
                    }

                    override fun onDataReceived(data: List<CompetitorInfo>) {
                        super.onDataReceived(data)
                        teamCategoryLiveData.setValue(Result.Success(data))
                    }

                })
        )
    }


}
