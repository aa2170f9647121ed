/*
 * Holds one Retrofit proxy per API interface, each from its own createRetrofit call against the
 * same base URL. As a Kotlin object, all five proxies are built together the first time
 * ApiServices is touched, and are then shared by every caller.
 */
package app.api2

import app.network.RetrofitFactory
import app.network.interceptor.LoggingInterceptor

object ApiServices {
    /** Callers reach the holder as ApiServices.instance. */
    @JvmField
    val instance = this

    val settingsApi: SettingsApi =
        RetrofitFactory.createRetrofit("https://newsfeed.example/api/").create(SettingsApi::class.java)


    val chatApi: ChatApi = RetrofitFactory.createRetrofit("https://newsfeed.example/api/").create(ChatApi::class.java)


    val favoriteApi: FavoriteApi = RetrofitFactory.createRetrofit("https://newsfeed.example/api/").create(FavoriteApi::class.java)

    /**
     * This is the only service built with an interceptor array, so only UserApi requests go
     * through LoggingInterceptor.
     */
    val userApi: UserApi = RetrofitFactory.createRetrofit("https://newsfeed.example/api/", arrayOf(LoggingInterceptor())).create(UserApi::class.java)

    val notificationApi: NotificationApi = RetrofitFactory.createRetrofit("https://newsfeed.example/api/").create(NotificationApi::class.java)
}
