package app.news.api

import app.feed.model.SearchResponse
import app.network.model.FavoriteResponse
import retrofit2.Response
import com.dorrimex.android.common.data.CountryInfo
import com.dorrimex.android.common.data.UserFavorite
import com.dorrimex.android.news.ui.feed.data.ArticleDetail
import com.dorrimex.android.news.ui.feed.data.Feed
import com.dorrimex.android.news.ui.feed.data.VideoDetail
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query
import io.reactivex.Single

/**
 * Feed endpoints page by cursor: flag is the cursor from the last response and size is the page
 * length.
 */
interface NewsApiService {

    @GET("middle/feed/forYou")
    fun getForYouFeed(
        @Query("flag") flag: String,
        @Query("size") size: Int,
    ): Single<FavoriteResponse<Feed>>

    /**
     * favoriteId narrows the feed to one favorite category.
     */
    @GET("middle/feed/classified")
    fun getClassifiedFeed(
        @Query("favoriteId") favoriteId: String,
        @Query("flag") flag: String,
        @Query("size") size: Int,
    ): Single<FavoriteResponse<Feed>>

    /**
     * Returns one article by refId, wrapped in Response.
     */
    @GET("middle/feed/article")
    fun getArticleDetail(
        @Query("refId") refId: String,
    ): Single<Response<ArticleDetail>>

    @GET("middle/feed/videos")
    fun getVideoFeed(
        @Query("flag") flag: String,
        @Query("size") size: Int,
    ): Single<FavoriteResponse<Feed>>

    @GET("middle/feed/video")
    fun getVideoDetail(
        @Query("refId") refId: String,
    ): Single<Response<VideoDetail>>

    /**
     * Unlike the feed calls, the paged response here is wrapped in Response as well.
     */
    @GET("middle/feed/video/recommends")
    fun getVideoRecommends(
        @Query("refId") refId: String,
        @Query("flag") flag: String,
        @Query("size") size: Int,
    ): Single<Response<FavoriteResponse<VideoDetail>>>

    @GET("middle/feed/latest")
    fun getLatestFeed(
        @Query("favoriteId") favoriteId: String,
        @Query("flag") flag: String,
        @Query("size") size: Int,
    ): Single<FavoriteResponse<Feed>>

    @GET("middle/feed/trends")
    fun getTrendingFeed(
        @Query("flag") flag: String,
        @Query("size") size: Int,
    ): Single<FavoriteResponse<Feed>>

    /**
     * These two calls take no parameters and send a JSON content type header.
     */
    @Headers("Content-Type: application/json")
    @GET("news/favorite/list")
    fun getFavoriteList(): Single<List<UserFavorite>>

    @Headers("Content-Type: application/json")
    @GET("patron/country/locate")
    fun getCountryLocation(): Single<Response<CountryInfo>>

    /**
     * This path starts with a slash, so it resolves against the host root rather than the base URL
     * path, which is why /api/ is repeated. countryCode is sent through Header, not as a query
     * parameter.
     */
    @GET("/api/middle/search/")
    fun searchMiddle(
        @Header("countryCode") countryCode: String,
        @Query("keyword") keyword: String,
        @Query("type") type: String,
        @Query("page") page: Int,
    ): Single<SearchResponse>
}
