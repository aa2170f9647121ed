/*
 * Implements CaptchaService on top of the reCAPTCHA Enterprise tasks client and wraps its Task
 * callbacks in RxJava Singles. Both public calls go through getClient, which reuses the single
 * cached client when its site key matches and otherwise creates a new one with
 * Recaptcha.getTasksClient. requestToken then runs executeTask with a custom action and emits the
 * token string. Each success or failure of client creation and of token execution dispatches an
 * analytics event, and failures carry the reCAPTCHA error code as the item id. Only a successful
 * initClient writes the shared cache, so a failed creation is attempted again on the next
 * subscription.
 */
package app.captcha

import analytics3.Analytics
import analytics3.AnalyticsEvent
import android.app.Application
import app.common.CaptchaAction
import app.error.CaptchaError
import io.reactivex.Single
import io.reactivex.SingleEmitter
import app.ui.ext.onErrorIfActive
import app.ui.ext.onSuccessIfActive
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaException
import com.google.android.recaptcha.RecaptchaTasksClient
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

internal object RecaptchaManager : CaptchaService {
    data class RClient(
        val siteKey: String,
        val recaptchaTasksClient: RecaptchaTasksClient,
    )

    /**
     * The client lookup comes first, so creation happens once per site key. For example, the first
     * call with key K creates and caches a client and then executes the task, while a second call
     * with K goes straight to executeTask.
     */
    override fun requestToken(
        application: Application,
        siteKey: String,
        action: CaptchaAction,
    ): Single<String> {
        return getClient(application, siteKey).flatMap { rClient ->
            Single.create<String> { emitter ->
                requestToken(
                    rClient = rClient,
                    captchaAction = action,
                    emitter = emitter,
                )
            }.subscribeOn(Schedulers.io())
        }
    }

    /**
     * Emits true once a client exists or is created. It never emits false: a creation failure
     * arrives as a CaptchaError through onError instead.
     */
    override fun isEnabled(application: Application, siteKey: String): Single<Boolean> {
        return getClient(application, siteKey).map { true }
    }

    override val retryCount = 2

    private fun createClientFlow(
        application: Application,
        siteKey: String,
    ): Single<RClient> {
        return Single.create<RClient> { emitter ->
            initClient(
                application, siteKey, emitter
            )
        }.subscribeOn(Schedulers.io())
    }

    private fun getClient(
        application: Application,
        siteKey: String,
    ): Single<RClient> {
        // Starting from just(true) delays the cache check until subscription, so a client cached
        // after this Single was built is still reused.
        return Single
            .just(true)
            .flatMap {
                // Reuse the cached client only when it was created for the same site key.
                cachedClient?.takeIf { it.siteKey == siteKey }
                    ?.let { return@flatMap Single.just(it) }

                createClientFlow(
                    application, siteKey
                )
            }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Holds at most one client. A request for another site key replaces it only after that key's
     * creation succeeds, and a failed creation leaves the previous entry in place.
     */
    private var cachedClient: RClient? = null

    private fun initClient(
        application: Application,
        siteKey: String,
        emitter: SingleEmitter<RClient>,
    ) {
        Recaptcha
            .getTasksClient(application, siteKey)
            .addOnSuccessListener {
                val rClient = RClient(
                    siteKey = siteKey,
                    recaptchaTasksClient = it,
                )
                Analytics.dispatch(
                    event = AnalyticsEvent.GOOGLE_RECAPTCHA_ENTERPRISE_CLIENT_SUCCESS
                )
                // The client is stored before the result is emitted, so any getClient subscribed
                // after this success reuses it.
                cachedClient = rClient
                emitter.onSuccessIfActive(rClient)
            }.addOnFailureListener { e ->
                val errorCode = (e as? RecaptchaException)
                    ?.errorCode
                    ?.toString()
                    ?: "Unknown Error"

                // The error code goes only to analytics, and callers receive an
                // ErrorWithOptionalMessage built without a message. Failures that are not a
                // RecaptchaException are reported with a fixed fallback label.
                Analytics.dispatch(
                    event = AnalyticsEvent.GOOGLE_RECAPTCHA_ENTERPRISE_CLIENT_FAILED,
                    itemId = errorCode,
                )
                emitter.onErrorIfActive(
                    CaptchaError.ErrorWithOptionalMessage()
                )
            }.addOnCanceledListener {
                // Cancellation dispatches no analytics event and surfaces as CanceledError, so
                // callers can tell it apart from a failure.
                emitter.onErrorIfActive(
                    CaptchaError.CanceledError()
                )
            }
    }

    private fun requestToken(
        rClient: RClient,
        captchaAction: CaptchaAction,
        emitter: SingleEmitter<String>,
    ) {
        // The actionName of the CaptchaAction becomes the custom reCAPTCHA action label attached
        // to the token.
        rClient.recaptchaTasksClient.executeTask(RecaptchaAction.custom(captchaAction.actionName))
            .addOnSuccessListener {
                Analytics.dispatch(
                    event = AnalyticsEvent.GOOGLE_RECAPTCHA_ENTERPRISE_TOKEN_SUCCESS,
                )
                emitter.onSuccessIfActive(it)
            }.addOnFailureListener { e ->
                val errorCode = (e as? RecaptchaException)
                    ?.errorCode
                    ?.toString()
                    ?: "unknown_error"

                Analytics.dispatch(
                    event = AnalyticsEvent.GOOGLE_RECAPTCHA_ENTERPRISE_TOKEN_FAILED,
                    itemId = errorCode,
                )

                // As with client creation, the error code reaches only analytics, and the
                // subscriber gets a message-less ErrorWithOptionalMessage.
                emitter.onErrorIfActive(
                    CaptchaError.ErrorWithOptionalMessage()
                )
            }.addOnCanceledListener {
                emitter.onErrorIfActive(
                    CaptchaError.CanceledError()
                )
            }
    }
}
