/*
 * A pass-through link in the cipher client's interceptor chain.
 */
package app.network.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sits after the shared header interceptor on the cipher client. No caller shows more than the
 * common headers, which that interceptor already sets, so requests go on unchanged.
 */
class CipherInterceptor(private val context: Context) : Interceptor {
    /**
     * Hands back the next link's response as is, so it changes neither direction of a call.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
