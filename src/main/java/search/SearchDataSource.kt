/*
 * Declares the Retrofit endpoints for news search and the feed, and each call returns an RxJava
 * Single that emits the parsed body once or fails.
 */
package search

import com.dorrimex.android.spray.data.searchnews.NewsDTO
import app.network.model.FavoriteResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchDataSource {

    @GET("news/search/news")
    fun searchNews(
        @Query("keyword") query: String,
        @Query("page") page: Int,
    ): io.reactivex.Single<List<NewsDTO>>

    /**
     * The size query parameter gets whatever int the caller passes, and SearchRepository passes
     * its page argument here.
     */
    @GET("middle/feed/forYou")
    fun getForYouFeed(
        @Query("flag") flag: String,
        @Query("size") size: Int,
    ): io.reactivex.Single<FavoriteResponse<NewsDTO>>
}
