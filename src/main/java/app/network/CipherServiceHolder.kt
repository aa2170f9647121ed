/*
 * Holds one CipherService whose client adds a CipherInterceptor, built from the application
 * context, after the standard header interceptor.
 */
package app.network

import app.context.AppContext as ApplicationProxy
import app.network.interceptor.CipherInterceptor
import okhttp3.Interceptor

object CipherServiceHolder {
    val cipherService: CipherService = RetrofitFactory.createRetrofit("https://service.example/api/", arrayOf<Interceptor>(CipherInterceptor(ApplicationProxy.context))).create(CipherService::class.java)
}
