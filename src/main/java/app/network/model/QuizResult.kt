package app.network.model

/** A captcha image quiz: the image as a data URL, and the key that its answer is verified under. */
data class QuizResult(val dataUrl: String, val key: String)
