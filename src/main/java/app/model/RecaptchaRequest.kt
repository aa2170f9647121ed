package app.model

/** The captcha session's id and the token a provider gave (none when captcha is off). */
data class RecaptchaRequest(val captchaId: String, val captchaToken: String?)
