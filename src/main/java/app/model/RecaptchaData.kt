package app.model

/** What the user answered to an earlier captcha: a provider's challenge, or a quiz answer. */
sealed class RecaptchaData {
    class Challenge(val token: String?, val challenge: String?) : RecaptchaData()

    class Answer(val answer: String?) : RecaptchaData()
}
