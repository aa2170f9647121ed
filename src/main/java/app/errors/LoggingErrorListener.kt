/*
 * Records each API error with Crashlytics as a non-fatal exception. The exception message lists
 * the code and any non-null path, message and payload.
 */
package app.errors

import com.google.firebase.crashlytics.FirebaseCrashlytics

object LoggingErrorListener : ErrorListener {
    override fun reportError(path: String?, errorCode: Int, errorMsg: String?, payload: String?) {
        StringBuilder().apply {
            append("API Error >> ")
            append("errorCode: $errorCode, ")
            // Example: code 500, path "/feed" and no message give "API Error >> errorCode: 500,
            // path: /feed, ".
            path?.let { append("path: $it, ") }
            errorMsg?.let { append("errorMsg: $it, ") }
            payload?.let { append("payload: $it.") }
        }.also {
            // Wrapping the text in an IllegalStateException lets Crashlytics store it as an
            // exception report without crashing.
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException(it.toString()))
        }
    }
}
