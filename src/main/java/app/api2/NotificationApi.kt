package app.api2

import app.network.model.FavoriteResponse
import app.usersettings.GenericNotificationData
import retrofit2.Response
import com.dorrimex.android.spray.data.SprayNotificationData
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Query
import io.reactivex.Single

interface NotificationApi {

    @GET("/api/spray/notification/list")
    @Headers("Content-Type: application/json")
    fun getNotifications(@Query("flag") flag: String, @Query("size") size: Int?): Single<Response<FavoriteResponse<SprayNotificationData>>>

    /**
     * Takes no parameters and returns the unchecked-notification data as the Response body.
     */
    @GET("/api/spray/notification/unchecked")
    @Headers("Content-Type: application/json")
    fun getUncheckedNotifications(): Single<Response<GenericNotificationData>>

    /**
     * Same path as the list GET, sent with the PUT method and a list of strings as the body.
     */
    @PUT("/api/spray/notification/list")
    @Headers("Content-Type: application/json")
    fun updateNotifications(@retrofit2.http.Body data: List<String>): Single<Response<GenericNotificationData>?>
}
