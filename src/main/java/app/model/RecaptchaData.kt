/*
 * Sealed, so a when over it can cover Challenge, Answer and OtpRequest without an else branch; the
 * Challenge and Answer fields may be null.
 */
package app.model

/** What a captcha guards: a provider's challenge or a quiz answer given earlier, or an OTP request. */
sealed class RecaptchaData {
    class Challenge(val token: String?, val challenge: String?) : RecaptchaData()

    class Answer(val answer: String?) : RecaptchaData()

    /** No earlier answer: the phone number an OTP is asked for. */
    class OtpRequest(val phoneCountryCode: String, val phone: String) : RecaptchaData()
}
