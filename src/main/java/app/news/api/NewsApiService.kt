package app.news.api

import app.feed.model.SearchResponse
import app.network.model.FavoriteResponse
import retrofit2.Response as f0_2
import com.dorrimex.android.common.data.CountryInfo
import com.dorrimex.android.common.data.UserFavorite
import com.dorrimex.android.news.ui.feed.data.ArticleDetail
import com.dorrimex.android.news.ui.feed.data.Feed
import com.dorrimex.android.news.ui.feed.data.VideoDetail
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Headers as k_2
import retrofit2.http.Query as t_2
import io.reactivex.Single as u_2

/**
 * Feed endpoints page by cursor: flag is the cursor from the last response and size is the page
 * length.
 */
interface NewsApiService {

    @f_2("middle/feed/forYou")
    fun getForYouFeed(
        @t_2("flag") flag: String,
        @t_2("size") size: Int,
    ): u_2<FavoriteResponse<Feed>>

    /**
     * favoriteId narrows the feed to one favorite category.
     */
    @f_2("middle/feed/classified")
    fun getClassifiedFeed(
        @t_2("favoriteId") favoriteId: String,
        @t_2("flag") flag: String,
        @t_2("size") size: Int,
    ): u_2<FavoriteResponse<Feed>>

    /**
     * Returns one article by refId, wrapped in f0_2.
     */
    @f_2("middle/feed/article")
    fun getArticleDetail(
        @t_2("refId") refId: String,
    ): u_2<f0_2<ArticleDetail>>

    @f_2("middle/feed/videos")
    fun getVideoFeed(
        @t_2("flag") flag: String,
        @t_2("size") size: Int,
    ): u_2<FavoriteResponse<Feed>>

    @f_2("middle/feed/video")
    fun getVideoDetail(
        @t_2("refId") refId: String,
    ): u_2<f0_2<VideoDetail>>

    /**
     * Unlike the feed calls, the paged response here is wrapped in f0_2 as well.
     */
    @f_2("middle/feed/video/recommends")
    fun getVideoRecommends(
        @t_2("refId") refId: String,
        @t_2("flag") flag: String,
        @t_2("size") size: Int,
    ): u_2<f0_2<FavoriteResponse<VideoDetail>>>

    @f_2("middle/feed/latest")
    fun getLatestFeed(
        @t_2("favoriteId") favoriteId: String,
        @t_2("flag") flag: String,
        @t_2("size") size: Int,
    ): u_2<FavoriteResponse<Feed>>

    @f_2("middle/feed/trends")
    fun getTrendingFeed(
        @t_2("flag") flag: String,
        @t_2("size") size: Int,
    ): u_2<FavoriteResponse<Feed>>

    /**
     * These two calls take no parameters and send a JSON content type header.
     */
    @k_2("Content-Type: application/json")
    @f_2("news/favorite/list")
    fun getFavoriteList(): u_2<List<UserFavorite>>

    @k_2("Content-Type: application/json")
    @f_2("patron/country/locate")
    fun getCountryLocation(): u_2<f0_2<CountryInfo>>

    /**
     * This path starts with a slash, so it resolves against the host root rather than the base URL
     * path, which is why /api/ is repeated. countryCode is sent through i_2, not as a query
     * parameter.
     */
    @f_2("/api/middle/search/")
    fun searchMiddle(
        @i_2("countryCode") countryCode: String,
        @t_2("keyword") keyword: String,
        @t_2("type") type: String,
        @t_2("page") page: Int,
    ): u_2<SearchResponse>
}
