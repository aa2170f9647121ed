/*
 * Captcha network calls, each a flow of one raw Retrofit response: fetch a quiz, or verify an
 * answer.
 */
package app.captcha

import retrofit2.Response
import app.network.model.QuizResult
import app.network.model.VerifyResult
import kotlinx.coroutines.flow.Flow

interface CaptchaRepo {
    fun verifyImage(imageKey: String, answer: String): Flow<Response<VerifyResult>>
    fun fetchQuiz(siteKey: String): Flow<Response<QuizResult>>
}
