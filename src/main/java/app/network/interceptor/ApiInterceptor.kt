/*
 * Sets Accept-Language on each request it sees, replacing any value set earlier.
 */
package app.network.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/** Asks the feed API for content in the device's language. */
class ApiInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The first locale in the user's preference list, sent as a BCP 47 tag such as en-US.
        val locale = context.resources.configuration.locales[0]
        return chain.proceed(chain.request().newBuilder().header("Accept-Language", locale.toLanguageTag()).build())
    }
}
