package app.network.model

/** A passed captcha: the token that the request it guarded is sent with. */
data class VerifyResult(val token: String)
