/*
 * Lazily builds one shared Retrofit client for the livestream host the first time service is read,
 * with the header interceptor built from the application context.
 */
package app.api

import app.context.AppContext
import app.network.interceptor.HeaderInterceptor
import app.network.RetrofitFactory
import okhttp3.Interceptor

object LivestreamApiHolder {

    val service: LivestreamService by lazy {
        val context = AppContext.instance.context
        RetrofitFactory.createRetrofitWithHeaders(
            "https://api.livestreaming.imgarena.com",
            arrayOf<Interceptor>(HeaderInterceptor(context)),
            false
        ).create(LivestreamService::class.java)
    }
}
