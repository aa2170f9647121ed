/*
 * Requests and responses pass through unchanged. The line is logged under the "api" tag only after
 * a response arrives, so a call that throws logs nothing.
 */
package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/** Logs each call's request line and the status it got. */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        Timber.tag("api").i("%s %s -> %d", request.method, request.url, response.code)
        return response
    }
}
