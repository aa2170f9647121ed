package app.captcha

import android.app.Application
import app.common.CaptchaAction as Action
import io.reactivex.Single as Call

interface CaptchaService {
    /**
     * The returned call yields the captcha token for the given site key.
     */
    fun requestToken(context: Application, siteKey: String, action: Action): Call<String>
    fun isEnabled(context: Application, siteKey: String): Call<Boolean>
    val retryCount: Int
}
