/*
 * Whatever country code is passed, the result is CaptchaAction.INITIAL.
 */
package app.recaptcha

import app.common.CaptchaAction

/** Which captcha action an OTP request from a country starts with. */
object CountryRecaptchaConfig {
    fun forCountry(countryCode: String): CaptchaAction = CaptchaAction.INITIAL
}
