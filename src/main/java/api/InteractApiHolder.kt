/*
 * Builds the interaction Retrofit service once, on first access to the object, with a header
 * interceptor over the context AppContext holds then; Java callers use instance.
 */
package api

import app.context.AppContext
import app.network.RetrofitFactory
import app.network.interceptor.HeaderInterceptor
import okhttp3.Interceptor

object InteractApiHolder {
    /** Callers reach the holder as InteractApiHolder.instance. */
    @JvmField
    val instance = this


    val service: InteractApiService =
        RetrofitFactory.createRetrofit(
                "https://api.example/api/",
                arrayOf<Interceptor>(
                    HeaderInterceptor(
                        AppContext.context
                    )
                )
            )
            .create(InteractApiService::class.java)
}
