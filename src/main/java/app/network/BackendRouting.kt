/*
 * Rewrites request URLs toward an override host when a system property asks for it: route does the
 * rewrite, and the interceptor applies it to each request on a client that installs it.
 */
package app.network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor

/**
 * The one setting that points the app's hosts somewhere else: the system property
 * "sporty.backend" (say http://127.0.0.1:8321/), read at each call. When it is set, every call that
 * goes through [RetrofitFactory]'s clients (the Retrofit services, the upload and the chat socket)
 * goes there instead, with the real host as the first path segment:
 * https://service.example/api/patron/country/locate becomes
 * http://127.0.0.1:8321/service.example/api/patron/country/locate. Unset, the literals stand.
 */
object BackendRouting {
    /**
     * A value that OkHttp cannot parse as a URL makes this getter throw IllegalArgumentException,
     * and so fails every routed call.
     */
    @JvmStatic
    val backend: HttpUrl?
        get() = System.getProperty("sporty.backend")?.takeIf { it.isNotBlank() }?.toHttpUrl()

    @JvmStatic
    fun route(url: HttpUrl): HttpUrl {
        // The base keeps its scheme, host and port; the original scheme and port are dropped,
        // while its path and query follow the host segment.
        val base = backend ?: return url
        return base.newBuilder()
            .addPathSegment(url.host)
            .addEncodedPathSegments(url.encodedPath.removePrefix("/"))
            .encodedQuery(url.encodedQuery)
            .build()
    }

    val interceptor = Interceptor { chain ->
        val request = chain.request()
        chain.proceed(request.newBuilder().url(route(request.url)).build())
    }
}
