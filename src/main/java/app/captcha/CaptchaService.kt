/*
 * Contract for a captcha provider: get a token, report whether it is enabled, and give a retry
 * count.
 */
package app.captcha

import android.app.Application
import app.common.CaptchaAction as Action
import io.reactivex.Single

interface CaptchaService {
    fun requestToken(context: Application, siteKey: String, action: Action): Single<String>
    fun isEnabled(context: Application, siteKey: String): Single<Boolean>
    val retryCount: Int
}
