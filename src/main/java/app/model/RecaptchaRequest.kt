package app.model

/** The captcha session's uuid and the token a provider gave (none when captcha is off). */
data class RecaptchaRequest(val uuid: String, val token: String?)
