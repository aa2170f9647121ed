/*
 * Wraps an API call in a captcha step. fetchInitData asks the server whether captcha is on, which
 * provider to use and which uuid to send. runWithRecaptcha then either gets a token from that
 * provider and passes it to apiRunner, or calls apiRunner without a token. If fetchToken turns an
 * error response with code 12020 into ErrorWithOptionalMessage, the whole flow runs once more with
 * ADDITION_CAPTCHA and the previous uuid. checkEnabled uses the same init call only to report
 * whether captcha is active.
 */
package recaptcha

import android.app.Application
import app.captcha.CaptchaInHouse
import app.captcha.RecaptchaManager as CaptchaRemote
import app.captcha.CaptchaService
import app.error.CaptchaError
import app.model.RecaptchaData
import app.model.RecaptchaRequest
import app.network.RecaptchaApiManager
import app.ui.ext.parseErrorBody
import io.reactivex.Single
import retrofit2.Response

object RecaptchaHelper {
    private val PROVIDERS = listOf(CaptchaRemote, CaptchaInHouse)

    /**
     * Matches the server's providerId against each provider's retryCount and returns the first
     * match. Returns null when nothing matches, which callers treat as captcha disabled.
     */
    private fun getProvider(providerId: Int): CaptchaService? {
        return PROVIDERS.firstOrNull { it.retryCount == providerId }
    }

    private fun fetchInitData(
        action: app.common.CaptchaAction,
        recaptchaData: RecaptchaData? = null,
        oldUuid: String? = null,
    ): Single<RecaptchaInitData> {
        val apiManager = RecaptchaApiManager.instance
        val actionName = action.actionName
        // Only a Challenge supplies token and challenge, and only an Answer supplies answer; for
        // null input all three are sent as null.
        val token = (recaptchaData as? RecaptchaData.Challenge)?.token
        val challenge = (recaptchaData as? RecaptchaData.Challenge)?.challenge
        val answer = (recaptchaData as? RecaptchaData.Answer)?.answer
        return apiManager.initRecaptcha(actionName, token, challenge, answer, oldUuid)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map { retrofitResponse ->
                if (!retrofitResponse.isSuccessful) {
                    // A non-2xx init response fails the Single with InitFailed, carrying the
                    // server's error name when the body parses.
                    throw CaptchaError.InitFailed(retrofitResponse.parseErrorBody()?.errorName)
                }
                val body = retrofitResponse.body()!!
                val provider = getProvider(body.providerId)
                RecaptchaInitData(body.enable, provider, body.siteKey, body.uuid)
            }
    }

    fun <T> runRecaptcha(
        application: Application,
        action: app.common.CaptchaAction,
        recaptchaData: RecaptchaData?,
        apiRunner: (RecaptchaRequest) -> Single<Response<T>>,
    ): Single<Response<T>> {
        // The public entry starts with no previous uuid and allows exactly one additional-captcha
        // retry.
        return runWithRecaptcha(application, action, recaptchaData, null, true, apiRunner)
    }

    fun checkEnabled(application: Application): Single<Boolean> {
        return fetchInitData(app.common.CaptchaAction.INITIAL).flatMap { initData ->
            val repo = initData.reCaptchaRepo
            if (!initData.enable || repo == null) {
                Single.just(false)
            } else {
                // The value from isEnabled is discarded, so any success yields true, while an
                // error from it propagates.
                repo.isEnabled(application, initData.siteKey!!).map { true }
            }
        }
    }

    private fun <T> runWithRecaptcha(
        application: Application,
        action: app.common.CaptchaAction,
        recaptchaData: RecaptchaData?,
        oldUuid: String?,
        retryOnCaptcha: Boolean,
        apiRunner: (RecaptchaRequest) -> Single<Response<T>>,
    ): Single<Response<T>> {
        return fetchInitData(action, recaptchaData, oldUuid).flatMap { d ->
            val repo = d.reCaptchaRepo
            if (d.enable && repo != null) {
                fetchToken(application, repo, d.siteKey!!, d.uuid, action, apiRunner)
                    .onErrorResumeNext { throwable ->
                        if (retryOnCaptcha && throwable is CaptchaError.ErrorWithOptionalMessage) {
                            // Retry with additional captcha
                            runWithRecaptcha(
                                application, app.common.CaptchaAction.ADDITION_CAPTCHA, recaptchaData, d.uuid, false, apiRunner,
                            )
                        } else {
                            // Rethrowing inside map passes the original error on, typed as
                            // Single<Response<T>>.
                            Single.just(true).map<Response<T>> { throw throwable }
                        }
                    }
            } else {
                // The server uuid is still sent, with a null token.
                apiRunner(RecaptchaRequest(d.uuid, null)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            }
        }
    }

    data class RecaptchaInitData(
        val enable: Boolean,
        val reCaptchaRepo: CaptchaService?,
        val siteKey: String?,
        val uuid: String,
    )

    /**
     * The token is requested on the main thread and the API call runs on io. A 12020 error
     * response becomes an exception, and all other responses, including other errors, are returned
     * unchanged.
     */
    private fun <T> fetchToken(
        app: Application,
        repo: CaptchaService,
        siteKey: String,
        uuid: String,
        action: app.common.CaptchaAction,
        apiRunner: (RecaptchaRequest) -> Single<Response<T>>,
    ): Single<Response<T>> = repo.requestToken(app, siteKey, action)
        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .flatMap { token ->
            apiRunner(RecaptchaRequest(uuid, token))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        }
        .map { response ->
            if (!response.isSuccessful) {
                val h = response.parseErrorBody()
                // Error code 12020 leads to the additional-captcha retry in runWithRecaptcha
                if (h != null && h.errorCode == 12020) {
                    throw CaptchaError.ErrorWithOptionalMessage(h.errorName)
                }
            }
            response
        }
}
