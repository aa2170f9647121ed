/*
 * A singleton around one Retrofit call. The service is created lazily on first use, and the answer
 * arrives as a Single of the raw Response.
 */
package app.network

import app.network.asset.CaptchaConfig
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Starts a captcha session for an action at the captcha config endpoint, passing on what the user
 * answered to an earlier captcha and that session's uuid.
 */
object RecaptchaApiManager {
    /** Callers reach the manager as RecaptchaApiManager.instance. */
    @JvmField
    val instance = this

    private interface Api {
        /**
         * Retrofit leaves out any query parameter whose value is null, so only the values given
         * are sent.
         */
        @GET("sms-center/captcha/config/info")
        fun initRecaptcha(
            @Query("action") action: String,
            @Query("token") token: String?,
            @Query("challenge") challenge: String?,
            @Query("answer") answer: String?,
            @Query("captchaUuid") oldUuid: String?,
        ): Single<Response<CaptchaConfig>>
    }

    private val api: Api by lazy {
        RetrofitFactory.createRetrofit("https://service.example/api/").create(Api::class.java)
    }

    /**
     * HTTP error codes arrive as a Response rather than as a Single error; the Single errors only
     * when no response is received.
     */
    fun initRecaptcha(action: String, token: String?, challenge: String?, answer: String?, oldUuid: String?) =
        api.initRecaptcha(action, token, challenge, answer, oldUuid)
}
