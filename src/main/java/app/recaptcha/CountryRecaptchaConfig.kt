package app.recaptcha

import app.common.CaptchaAction

/** Which captcha action an OTP request of a business type starts with. */
object CountryRecaptchaConfig {
    fun forCountry(bizType: String): CaptchaAction = CaptchaAction.INITIAL
}
