package app.network.model

/** Asks the captcha service for a new image quiz for the given site key. */
data class QuizRequest(val siteKey: String)
