/*
 * Times each request from hand-off to response and logs it at debug level under the "network" tag,
 * e.g. 2,500,000 ns elapsed logs as 2 ms. A request that throws is not logged.
 */
package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/** Logs each request that goes out on the network, redirects and retries included, with its outcome. */
class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val started = System.nanoTime()
        val response = chain.proceed(request)
        Timber.tag("network").d("%s %s -> %d in %d ms", request.method, request.url,
            response.code, (System.nanoTime() - started) / 1_000_000)
        return response
    }
}
