package app.api2

import app.network.model.FavoriteResponse
import app.usersettings.GenericNotificationData
import retrofit2.Response as f0_2
import com.dorrimex.android.spray.data.SprayNotificationData
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Query as t_2
import io.reactivex.Single as u_2

interface NotificationApi {

    /**
     * Leading slash makes the path absolute, so it drops the base URL's path segment.
     */
    @f_2("/api/spray/notification/list")
    @k_2("Content-Type: application/json")
    fun getNotifications(@t_2("flag") flag: String, @t_2("size") size: Int?): u_2<f0_2<FavoriteResponse<SprayNotificationData>>>

    @f_2("/api/spray/notification/unchecked")
    @k_2("Content-Type: application/json")
    fun getUncheckedNotifications(): u_2<f0_2<GenericNotificationData>>

    /**
     * Same path as the list GET, sent with the p_2 method and a list of strings as the body.
     */
    @p_2("/api/spray/notification/list")
    @k_2("Content-Type: application/json")
    fun updateNotifications(@retrofit2.http.Body data: List<String>): u_2<f0_2<GenericNotificationData>?>
}
