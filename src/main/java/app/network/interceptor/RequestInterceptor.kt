/*
 * Sets the Accept header on every request, replacing any Accept value already there.
 */
package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Asks for JSON answers. */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
