/*
 * Kotlin builds the single service on first access to this object, so AppContext.instance must be
 * ready by then.
 */
package app.news.api

import app.context.AppContext
import app.network.RetrofitFactory
import app.network.interceptor.ApiInterceptor

/**
 * 获取赛事新闻接口
 */
object EplNewsServiceHolder {
    val eplNewsService: EplNewsApiService =
        RetrofitFactory.createRetrofit(
            "https://api.example/api/",
            arrayOf(ApiInterceptor(AppContext.instance.context)),
        ).create(EplNewsApiService::class.java)
}
