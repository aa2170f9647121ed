/*
 * Declares the favorites endpoints: reading the user's favorites and competitor groups, changing
 * them, and searching for leagues and competitors to add. Each call returns an RxJava Single
 * holding the raw Response, so callers check the status code before using the body. Search results
 * come back as a PageResponse of FavoriteData.
 */
package app.api2

import app.network.model.PageResponse
import app.usersettings.FavoriteSortInfoList
import retrofit2.Response
import com.dorrimex.android.common.data.FavoriteData
import com.dorrimex.android.common.data.UserFavorite
import competitor.CompetitorInfo
import favorite.FavoriteRequest
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Single

interface FavoriteApi {

    @GET("news/favorite/list")
    @Headers("Content-Type: application/json")
    fun getFavoriteList(): Single<Response<List<UserFavorite>>>

    @GET("news/favorite/competitor/group")
    @Headers("Content-Type: application/json")
    fun getCompetitorGroups(): Single<Response<List<CompetitorInfo>>>

    /**
     * Sends the whole FavoriteSortInfoList in one body, rather than one request per favorite.
     */
    @POST("news/favorite/update")
    @Headers("Content-Type: application/json")
    fun updateFavorites(@retrofit2.http.Body data: FavoriteSortInfoList): Single<Response<Void>>


    /**
     * Remove and add share the FavoriteRequest body type and differ only in path.
     */
    @POST("news/favorite/remove")
    @Headers("Content-Type: application/json")
    fun removeFavorites(@retrofit2.http.Body data: FavoriteRequest): Single<Response<Void>>


    @POST("news/favorite/add")
    @Headers("Content-Type: application/json")
    fun addFavorites(@retrofit2.http.Body data: FavoriteRequest): Single<Response<Void>>

    /**
     * Paged listing: page and size are sent as query parameters, e.g. page=0&size=20 appends
     * ?page=0&size=20.
     */
    @GET("news/favorite/sportLeague/search")
    @Headers("Content-Type: application/json")
    fun searchSportLeagues(
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Single<Response<PageResponse<FavoriteData>>>

    /**
     * Same path as searchSportLeagues, but it sends only a keyword and no page or size.
     */
    @GET("news/favorite/sportLeague/search")
    @Headers("Content-Type: application/json")
    fun searchSportLeaguesByKeyword(@Query("keyword") keyword: String): Single<Response<PageResponse<FavoriteData>>>

    /**
     * Competitor search takes a keyword like league search and returns the same paged FavoriteData
     * shape.
     */
    @GET("news/favorite/competitor/search")
    @Headers("Content-Type: application/json")
    fun searchCompetitors(@Query("keyword") keyword: String): Single<Response<PageResponse<FavoriteData>>>


}
