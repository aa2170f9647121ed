/*
 * Declares the profile and privacy settings endpoints. Most calls send JSON and return a Response
 * to check. getBlocklist instead returns the bare list, so with the RxJava adapter an HTTP error
 * ends that Single with an HttpException rather than giving a Response. updateAvatar is the one
 * multipart upload.
 */
package app.api2

import app.usersettings.BlockedInfo
import app.usersettings.ConfirmPasswordRequest as ConfirmPassword
import app.usersettings.ConfirmPasswordResult
import app.usersettings.ProfileSettings
import app.usersettings.SettingToggleData
import app.usersettings.UpdateStatusMessageData
import app.usersettings.UpdateUserNameData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import io.reactivex.Single
import okhttp3.MultipartBody

interface SettingsApi {

    /**
     * Returns the ProfileSettings in the Response body.
     */
    @GET("patron/userPreference/settings")
    @Headers("Content-Type: application/json")
    fun getSettings(): Single<Response<ProfileSettings>>

    /**
     * Username and status message changes each post their own small data object and return no
     * body.
     */
    @POST("patron/patronUser/updateUsername")
    @Headers("Content-Type: application/json")
    fun updateUsername(@retrofit2.http.Body data: UpdateUserNameData): Single<Response<Void>>

    @POST("patron/patronUser/updateStatusMessage")
    @Headers("Content-Type: application/json")
    fun updateStatusMessage(@retrofit2.http.Body data: UpdateStatusMessageData): Single<Response<Void>>

    @POST("patron/patronUser/updateAvatar")
    @Multipart
    fun updateAvatar(@Part file: MultipartBody.Part): Single<Response<Void>>

    /**
     * Private account and phone discoverability both take the same SettingToggleData body and
     * differ only in path.
     */
    @POST("patron/userPreference/privateAccount")
    @Headers("Content-Type: application/json")
    fun updatePrivateAccount(@retrofit2.http.Body data: SettingToggleData): Single<Response<Void>>

    /**
     * Unlike the others, the list is not wrapped in Response.
     */
    @GET("patron/friend/blocklist")
    @Headers("Content-Type: application/json")
    fun getBlocklist(): Single<List<BlockedInfo>>

    @POST("patron/userPreference/discoverableViaPhone")
    @Headers("Content-Type: application/json")
    fun updateDiscoverability(@retrofit2.http.Body data: SettingToggleData): Single<Response<Void>>

    /**
     * ConfirmPassword is the import alias for ConfirmPasswordRequest.
     */
    @POST("patron/patronUser/confirmPassword")
    @Headers("Content-Type: application/json")
    fun confirmPassword(@retrofit2.http.Body data: ConfirmPassword): Single<Response<ConfirmPasswordResult>>
}
