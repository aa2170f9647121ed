package app.api3

import app.context.AppContext
import app.network.RetrofitFactory
import interceptor.HeaderInterceptor
import interceptor.RequestInterceptor

object ApiProvider {
    /**
     * Built once, on first access to ApiProvider, so AppContext must be ready before any API call.
     */
    val apiService: ApiService = run {
        val ctx = AppContext.instance.context
        val headerInterceptor = HeaderInterceptor(ctx)
        // Interceptors run in list order: HeaderInterceptor first, then RequestInterceptor.
        RetrofitFactory.retrofit(
            "https://service.example/api/",
                listOf(headerInterceptor, RequestInterceptor()).toTypedArray())
                .create(ApiService::class.java)
    }
}
