/*
 * Declares the Retrofit calls for sprays: six paged feed listings, a single-spray lookup and four
 * write actions. Listings and getSpray return Single, which emits the parsed body or an error when
 * the request fails; the writes return Completable and carry only a request body. Every path
 * starts with a slash, so Retrofit resolves it from the host root, not below the base URL's path.
 */
package api

import app.network.model.FavoriteResponse
import spray.model.SprayIds
import spray.model.SprayModel
import app.spray.model.HideDeleteSpray
import app.spray.model.ReportSpray
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface FeedApiService {
    /**
     * Each listing sends flag and size as query parameters; listOtherSprays also sends its id as
     * friendId.
     */
    @GET("/api/spray/feed/latest")
    fun listLatest(
        @Query("flag") flag: String,
        @Query("size") size: Int
    ): Single<FavoriteResponse<SprayModel>>

    @GET("/api/spray/feed/popular")
    fun listPopular(
        @Query("flag") flag: String,
        @Query("size") size: Int
    ): Single<FavoriteResponse<SprayModel>>

    @GET("/api/spray/feed/forYou")
    fun listForYou(
        @Query("flag") flag: String,
        @Query("size") size: Int
    ): Single<FavoriteResponse<SprayModel>>

    @GET("/api/spray/feed/me")
    fun listOwnSprays(
        @Query("flag") flag: String,
        @Query("size") size: Int
    ): Single<FavoriteResponse<SprayModel>>

    @GET("/api/spray/feed/other")
    fun listOtherSprays(
        @Query("flag") flag: String,
        @Query("size") size: Int,
        @Query("friendId") id: String
    ): Single<FavoriteResponse<SprayModel>>

    @GET("/api/spray/feed/friends")
    fun listFriendSprays(
        @Query("flag") flag: String,
        @Query("size") size: Int
    ): Single<FavoriteResponse<SprayModel>>

    @GET("/api/spray/feed/spray")
    fun getSpray(
        @Query("refId") id: String
    ): Single<SprayModel>

    @POST("/api/spray/incrementView")
    fun incrementView(@Body request: SprayIds): Completable

    @POST("/api/spray/report")
    fun reportSpray(@Body request: ReportSpray): Completable

    @POST("/api/spray/hide")
    fun hideSpray(
        @Body request: HideDeleteSpray
    ): Completable
    @HTTP(method = "DELETE",path = "/api/spray/",hasBody = true)
    fun deleteSpray(
        @Body request: HideDeleteSpray
    ): Completable
}
