/*
 * Declares the account endpoints for sign-out, profile lookup, friend list and password reset. All
 * of them return an RxJava Single except getProfile.
 */
package app.api2

import app.usersettings.ChangePassword
import retrofit2.Call
import retrofit2.Response
import com.dorrimex.android.common.data.Friend
import com.dorrimex.android.profile.data.ProfileInfo
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Single

interface UserApi {

    /**
     * Signs out with a GET and no body; it carries no Content-Type header.
     */
    @GET("middle/account/signout")
    fun signOut(): Single<Response<Void>>

    /**
     * Returns a plain Retrofit Call, so the caller must execute or enqueue it; nothing runs when
     * this method is called.
     */
    @GET("middle/patronSearch/patronUserProfile")
    fun getProfile(@Query("userId") userId: String): Call<ProfileInfo>

    @GET("middle/patronSearch/friends")
    @Headers("Content-Type: application/json")
    fun getFriends(@Query("userId") userId: String): Single<Response<List<Friend>>>

    @Headers("Content-Type: application/json")
    @POST("middle/account/password/reset")
    fun resetPassword(@retrofit2.http.Body data: ChangePassword): Single<Response<Void>>

}
