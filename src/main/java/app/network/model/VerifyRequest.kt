package app.network.model

/** The answer typed for the quiz image with the given key. */
data class VerifyRequest(val imageKey: String, val answer: String)
