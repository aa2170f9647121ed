package app.api2

import app.network.RetrofitFactory
import interceptor.LoggingInterceptor

/**
 * Singleton holding one service per API, all on the same base URL.
 */
object ApiServices {
    val settingsApi: SettingsApi =
        RetrofitFactory.retrofit("https://newsfeed.example/api/").b(SettingsApi::class.java)


    val chatApi: ChatApi = RetrofitFactory.retrofit("https://newsfeed.example/api/").b(ChatApi::class.java)


    val favoriteApi: FavoriteApi = RetrofitFactory.retrofit("https://newsfeed.example/api/").b(FavoriteApi::class.java)

    /**
     * Only the user API gets the logging interceptor.
     */
    val userApi: UserApi = RetrofitFactory.retrofit("https://newsfeed.example/api/", LoggingInterceptor()).b(UserApi::class.java)

    val notificationApi: NotificationApi = RetrofitFactory.retrofit("https://newsfeed.example/api/").b(NotificationApi::class.java)
}
