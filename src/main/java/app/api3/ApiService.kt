/*
 * Declares the backend's HTTP endpoints for Retrofit to implement: the app version check, account
 * sign-up, sign-in, sync and password reset, country lookup, the phone OTP flow, and favorite
 * competitor and league search and editing. Most calls return a Single of a Retrofit Response, so
 * a non-2xx status still arrives as a success and callers must check the code and body; only
 * transport or parsing failures reach onError. The favorite add and remove calls return
 * Completable instead. Paths are relative to the base URL given where the service is built.
 */
package app.api3

import account.model.AcquireOtpData
import account.model.AcquireOtpResponse
import account.model.LoginAccountData
import account.model.OtpVerifiedResult
import account.model.PhoneModel
import account.model.RegisterAccountData
import account.model.ResetPasswordData
import account.model.SessionOtpData
import account.model.SessionOtpResponse
import account.model.SportyBetAccessToken
import account.model.SportyBetAccount
import account.model.UpdateInfo
import account.model.VerifyOtpData
import app.network.model.PageResponse
import retrofit2.Response
import com.dorrimex.android.common.data.CountryInfo
import com.dorrimex.android.common.data.FavoriteData
import com.dorrimex.android.data.model.UserSimpleData
import competitor.CompetitorInfo
import favorite.FavoriteRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    @GET("middle/mobile/version")
    @Headers("Content-Type: application/json")
    fun getMobileVersion(): Single<Response<UpdateInfo>>
    //-------------- Login Api ---------------------//

    @POST("middle/account/register")
    @Headers("Content-Type: application/json")
    fun register(@Body data: RegisterAccountData): Single<Response<SportyBetAccessToken>>

    /**
     * Register, sign-in and sync all answer with the same access token type, so callers can handle
     * their successes alike.
     */
    @POST("middle/account/signin")
    @Headers("Content-Type: application/json")
    fun signIn(@Body data: LoginAccountData): Single<Response<SportyBetAccessToken>>

    @POST("middle/account/sportybet/sync")
    @Headers("Content-Type: application/json")
    fun syncSportyBet(@Body data: SportyBetAccount): Single<Response<SportyBetAccessToken>>

    /**
     * Looks up a user's simple data from a phone model posted as the body.
     */
    @POST("middle/account/resolve")
    @Headers("Content-Type: application/json")
    fun resolveAccount(@Body data: PhoneModel): Single<Response<UserSimpleData>>

    /**
     * Response<Void> carries no body, so success can only be judged from the status code.
     */
    @POST("middle/account/password/reset")
    @Headers("Content-Type: application/json")
    fun resetPassword(@Body data: ResetPasswordData): Single<Response<Void>>


    //--------------Country information ---------------------//
    @GET("patron/country/locate")
    @Headers("Content-Type: application/json")
    fun getCountryInfo(): Single<Response<CountryInfo>>

    //--------------OTP api ---------------------//


    @POST("patron/phone/otp/acquire")
    @Headers("Content-Type: application/json")
    fun acquireOtp(
        @Body data: AcquireOtpData,
        @Header("Captcha-Uuid") uuid: String,
        @Header("Captcha-Token") recaptchaToken: String
    ): Single<Response<AcquireOtpResponse>>

    /**
     * Unlike acquireOtp, this takes no captcha headers; only the body is sent.
     */
    @POST("patron/phone/otp/verify")
    @Headers("Content-Type: application/json")
    fun verifyOtp(@Body data: VerifyOtpData): Single<Response<OtpVerifiedResult>>

    /**
     * Create Phone Verify session
     */
    @POST("patron/phone/otp/session")
    @Headers("Content-Type: application/json")
    fun createOtpSession(@Body data: SessionOtpData): Single<Response<SessionOtpResponse>>

    //--------------favorite ---------------------//

    @GET("news/favorite/competitor/group")
    @Headers("Content-Type: application/json")
    fun getFavoriteCompetitorGroups(): Single<Response<List<CompetitorInfo>>>

    /**
     * Keyword, page and size are always sent as query parameters exactly as given, and results
     * come back wrapped in a PageResponse.
     */
    @GET("news/favorite/competitor/search")
    @Headers("Content-Type: application/json")
    fun searchCompetitors(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Single<Response<PageResponse<FavoriteData>>>

    /**
     * Same paging parameters and result wrapper as searchCompetitors, but over sport leagues.
     */
    @GET("news/favorite/sportLeague/search")
    @Headers("Content-Type: application/json")
    fun searchSportLeagues(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Single<Response<PageResponse<FavoriteData>>>

    /**
     * Returns Completable rather than a wrapped response, so no body is read back; only completion or
     * failure reaches the caller.
     */
    @POST("news/favorite/add")
    @Headers("Content-Type: application/json")
    fun addFavorites(@Body list: FavoriteRequest): Completable

    /**
     * As with addFavorites, a non-2xx status fails the Completable, because there is no Response
     * wrapper to hold it.
     */
    @POST("news/favorite/remove")
    @Headers("Content-Type: application/json")
    fun removeFavorites(@Body list: FavoriteRequest): Completable
}
