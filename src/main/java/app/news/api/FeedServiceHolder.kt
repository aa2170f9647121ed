/*
 * Holds one NewsApiService, built on first access to the object, with an ApiInterceptor on the app
 * context.
 */
package app.news.api

import app.context.AppContext
import app.network.RetrofitFactory
import app.network.interceptor.ApiInterceptor

object FeedServiceHolder {
    val feedService: NewsApiService = RetrofitFactory.createRetrofit(
        "https://api.example/api/",
        arrayOf(ApiInterceptor(AppContext.instance.context)))
        .create(NewsApiService::class.java)
}
