/*
 * Backs the captcha repository by wrapping each call on the shared captcha service in a cold flow
 * that emits the single Retrofit response. Nothing is sent until the flow is collected, and each
 * collection makes a new request. flowOn moves the call onto the IO dispatcher, so collectors can
 * stay on the main thread.
 */
package app.captcha

import retrofit2.Response
import app.network.CaptchaServiceHolder
import app.network.model.QuizRequest
import app.network.model.QuizResult
import app.network.model.VerifyRequest
import app.network.model.VerifyResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CaptchaRepoImpl : CaptchaRepo {
    override fun verifyImage(imageKey: String, answer: String): Flow<Response<VerifyResult>> {
        return flow<Response<VerifyResult>> {
            emit(
                    CaptchaServiceHolder.captchaService.verifyCaptchaQuiz(
                            VerifyRequest(
                                    imageKey = imageKey,
                                    answer = answer
                            )
                    )
            )
        }.flowOn(Dispatchers.IO)
    }

    override fun fetchQuiz(siteKey: String): Flow<Response<QuizResult>> {
        return flow<Response<QuizResult>> {
            emit(
                CaptchaServiceHolder.captchaService.getCaptchaQuiz(
                    QuizRequest(
                        siteKey = siteKey
                    )
                )
            )
        }.flowOn(Dispatchers.IO)
    }
}
