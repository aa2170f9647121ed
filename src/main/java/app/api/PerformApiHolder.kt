/*
 * Lazily creates the PerformService client the first time service is read. It sends requests to
 * its fixed feeds host with the header interceptor built from the application context.
 */
package app.api

import app.network.RetrofitFactory
import okhttp3.Interceptor
import app.network.interceptor.HeaderInterceptor
import app.context.AppContext

object PerformApiHolder {

    val service: PerformService by lazy {
        val context = AppContext.instance.context
        RetrofitFactory.createRetrofitWithHeaders(
            "https://wab.performfeeds.com",
            arrayOf<Interceptor>(HeaderInterceptor(context)),
            false
        ).create(PerformService::class.java)
    }

}
