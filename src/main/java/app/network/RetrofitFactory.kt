package app.network

import app.network.interceptor.HeaderInterceptor
import app.network.interceptor.NetworkInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

@Suppress("UndocumentedPublicClass")
object RetrofitFactory {
    /**
     * NONE level logs no request or response headers or bodies.
     */
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }

    /**
     * Creates the OkHttp client.
     *
     * @param interceptorList Interceptor array element if not null.
     * @param includeHeader Whether sets the header.
     */
    fun createOkHttpClient(
        interceptorList: Array<out Interceptor>? = null,
        includeHeader: Boolean = true
    ): OkHttpClient {
        val clientBuilder = OkHttpClient().newBuilder().apply {
            retryOnConnectionFailure(true)
            // The unit is milliseconds, so 30000 means 30 seconds.
            connectTimeout(30000L, TimeUnit.MILLISECONDS)
            readTimeout(30000L, TimeUnit.MILLISECONDS)
            writeTimeout(30000L, TimeUnit.MILLISECONDS)
            // As a network interceptor it sees each actual network request, including redirects
            // and retries.
            addNetworkInterceptor(NetworkInterceptor())
            if (includeHeader) addInterceptor(HeaderInterceptor())
            // Add interceptor array element if not null.
            interceptorList?.let { interceptors ->
                for (interceptor in interceptors) {
                    // Custom interceptors run after the header interceptor, so they see any
                    // headers it added.
                    addInterceptor(interceptor)
                }
            }
            // Added last among the application interceptors, so the log shows the request after
            // every other one has changed it.
            addInterceptor(loggingInterceptor)
            addInterceptor(BackendRouting.interceptor)
        }
        return clientBuilder.build()
    }

    /**
     * Creates the Retrofit builder with adding logging interceptor and header interceptor.
     *
     * @param baseUrl the server url.
     * @param interceptorList Interceptor array element if not null.
     */
    fun createRetrofit(baseUrl: String, interceptorList: Array<out Interceptor>? = null): Retrofit {
        return createRetrofitWithHeaders(baseUrl, interceptorList, true)
    }

    /**
     * Creates the Retrofit builder.
     *
     * @param baseUrl the server url.
     * @param interceptorList Interceptor array element if not null.
     * @param includeHeader Whether sets the header.
     */
    fun createRetrofitWithHeaders(
        baseUrl: String,
        interceptorList: Array<out Interceptor>?,
        includeHeader: Boolean
    ): Retrofit {
        return Retrofit.Builder().apply {
            client(createOkHttpClient(interceptorList, includeHeader))
            baseUrl(baseUrl)
            // Call callbacks come on the main thread, as Android's Retrofit gives them, on any host.
            callbackExecutor { command -> android.os.Handler(android.os.Looper.getMainLooper()).post(command) }
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // Call adapter factories are tried in the order added, so the Rx adapter handles
            // Single and the error-handling factory gets other return types.
            addCallAdapterFactory(ErrorHandlingCallAdapterFactory.create())
        }.build()
    }

}
