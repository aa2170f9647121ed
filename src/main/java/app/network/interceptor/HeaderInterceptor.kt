/*
 * Builds the headers from shared state read at call time, so a sign-in or sign-out takes effect on
 * the next request without rebuilding the client.
 */
package app.network.interceptor

import android.content.Context
import app.common.AppVersionStore
import okhttp3.Interceptor
import okhttp3.Response
import session.UserSession

/**
 * Adds the headers every backend call carries: the platform, the app version, the device id and,
 * while signed in, the session token.
 */
class HeaderInterceptor(private val context: Context? = null) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value already set under these names; a missing version code is
        // sent as 0.
        val builder = chain.request().newBuilder()
            .header("Platform", "android")
            .header("App-Version", (AppVersionStore.versionCode ?: 0).toString())
            .header("Device-Id", UserSession.deviceId)
        // A null or empty token adds no Sporty-Token header at all.
        UserSession.accessToken?.takeIf { it.isNotEmpty() }?.let { builder.header("Sporty-Token", it) }
        return chain.proceed(builder.build())
    }
}
