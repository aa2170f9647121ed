/*
 * Builds one shared ApiService when the object is first used, through Retrofit with the app
 * context, a header interceptor and a request interceptor; callers reach it through
 * ApiProvider.instance or directly.
 */
package app.api3

import app.context.AppContext
import app.network.RetrofitFactory
import app.network.interceptor.HeaderInterceptor
import app.network.interceptor.RequestInterceptor

object ApiProvider {
    /** Callers reach the holder as ApiProvider.instance. */
    @JvmField
    val instance = this

    val apiService: ApiService = run {
        val ctx = AppContext.instance.context
        val headerInterceptor = HeaderInterceptor(ctx)
        RetrofitFactory.createRetrofit(
            "https://service.example/api/",
                listOf(headerInterceptor, RequestInterceptor()).toTypedArray())
                .create(ApiService::class.java)
    }
}
