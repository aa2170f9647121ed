/*
 * Lazily builds the one NewsService client the first time it is used. Its endpoint paths have no
 * leading slash, so they resolve under the base URL's /api/ segment.
 */
package app.api

import app.context.AppContext
import app.network.interceptor.HeaderInterceptor
import app.network.RetrofitFactory
import okhttp3.Interceptor

object NewsApiHolder {

    val service: NewsService by lazy {
        val context = AppContext.instance.context
        RetrofitFactory.createRetrofit(
            "https://news-api.example/api/",
            arrayOf<Interceptor>(HeaderInterceptor(context))
        ).create(NewsService::class.java)
    }

}
