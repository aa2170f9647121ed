package app.network

import app.network.asset.CaptchaConfig
import app.network.model.QuizResult as CaptchaQuiz
import app.network.model.QuizRequest as CaptchaQuizRequest
import app.network.model.VerifyRequest as CaptchaVerifyRequest
import app.network.model.VerifyResult as CaptchaVerifyResult
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Captcha service
 */
interface CaptchaService {
    /**
     * Gets Captcha Config.
     *
     * @param action the action type of captcha request
     * @param callingCode calling code
     * @param phone the phone of register user
     * @param email the email of register user
     */
    @GET("sms-center/captcha/config/info")
    fun getCaptchaConfig(@Query("action") action: String,
                         @Query("phoneCountryCode") callingCode: String,
                         @Query("phone") phone: String,
                         @Query("email") email: String,
                         @Query("captchaUuid") oldUuid: String): Single<Response<CaptchaConfig>>

    /**
     * Verifies captcha quiz.
     *
     * @param body the captcha quiz params
     */
    @POST("sms-center/captcha/quiz/verification")
    suspend fun verifyCaptchaQuiz(@Body body: CaptchaVerifyRequest): Response<CaptchaVerifyResult>

    /**
     * Gets captcha quiz.
     *
     * @param body the captcha quiz request params
     */
    @POST("sms-center/captcha/quiz")
    suspend fun getCaptchaQuiz(@Body body: CaptchaQuizRequest): Response<CaptchaQuiz>
}
