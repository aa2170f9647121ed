package app.network

import app.context.ApplicationProxy
import app.network.interceptor.CipherInterceptor
import okhttp3.Interceptor

object CipherServiceHolder {
    /**
     * Cipher calls get their own client with the cipher interceptor added after the shared header
     * interceptor.
     */
    val cipherService: CipherService = RetrofitFactory.createRetrofit("https://service.example/api/", arrayOf<Interceptor>(CipherInterceptor(ApplicationProxy.getContext()))).create(CipherService::class.java)
}
