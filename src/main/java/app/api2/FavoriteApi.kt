package app.api2

import app.network.model.PageResponse
import app.usersettings.FavoriteSortInfoList
import retrofit2.Response as f0_2
import com.dorrimex.android.common.data.FavoriteData
import com.dorrimex.android.common.data.UserFavorite
import competitor.CompetitorInfo
import favorite.FavoriteRequest
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import io.reactivex.Single as u_2

/**
 * Favourites: list, reorder, add and remove, and search for leagues and competitors.
 */
interface FavoriteApi {

    @f_2("news/favorite/list")
    @k_2("Content-Type: application/json")
    fun getFavoriteList(): u_2<f0_2<List<UserFavorite>>>

    @f_2("news/favorite/competitor/group")
    @k_2("Content-Type: application/json")
    fun getCompetitorGroups(): u_2<f0_2<List<CompetitorInfo>>>

    /**
     * Sends the whole sort list for the favourites.
     */
    @o_2("news/favorite/update")
    @k_2("Content-Type: application/json")
    fun updateFavorites(@retrofit2.http.Body data: FavoriteSortInfoList): u_2<f0_2<Void>>


    @o_2("news/favorite/remove")
    @k_2("Content-Type: application/json")
    fun removeFavorites(@retrofit2.http.Body data: FavoriteRequest): u_2<f0_2<Void>>


    @o_2("news/favorite/add")
    @k_2("Content-Type: application/json")
    fun addFavorites(@retrofit2.http.Body data: FavoriteRequest): u_2<f0_2<Void>>

    /**
     * Paged listing; page and size go as query parameters.
     */
    @f_2("news/favorite/sportLeague/search")
    @k_2("Content-Type: application/json")
    fun searchSportLeagues(
        @t_2("page") page: Int,
        @t_2("size") size: Int,
    ): u_2<f0_2<PageResponse<FavoriteData>>>

    /**
     * Same endpoint as searchSportLeagues, queried by keyword without paging parameters.
     */
    @f_2("news/favorite/sportLeague/search")
    @k_2("Content-Type: application/json")
    fun searchSportLeaguesByKeyword(@t_2("keyword") keyword: String): u_2<f0_2<PageResponse<FavoriteData>>>

    @f_2("news/favorite/competitor/search")
    @k_2("Content-Type: application/json")
    fun searchCompetitors(@t_2("keyword") keyword: String): u_2<f0_2<PageResponse<FavoriteData>>>


}
