/*
 * Defines the captcha failures as throwables that carry display text. Four variants show the given
 * message when it is non-blank and fall back to a generic failure string otherwise. The canceled
 * case always shows its own string.
 */
package app.error

import com.dorrimex.android.common.R
import com.dorrimex.android.common.util.Text

sealed class CaptchaError(errorText: Text) : TextException(errorText) {
    class ErrorWithMessage(msg: String?) : CaptchaError(
        (if (msg.isNullOrBlank()) null else Text.fromString(msg))
            ?: Text.fromRes(R.string.con_recaptcha_error_failed)
    )

    class ErrorWithFallbackMessage(msg: String? = null) : CaptchaError(
        (if (msg.isNullOrBlank()) null else Text.fromString(msg))
            ?: Text.fromRes(R.string.con_recaptcha_error_failed)
    )

    class ErrorWithOptionalMessage(
        msg: String? = null
    ) : CaptchaError(
        (if (msg.isNullOrBlank()) null else Text.fromString(msg))
            ?: Text.fromRes(R.string.con_recaptcha_error_failed)
    )

    /** The server would not start a captcha session; its error name, when it gave one, is shown. */
    class InitFailed(msg: String? = null) : CaptchaError(
        (if (msg.isNullOrBlank()) null else Text.fromString(msg))
            ?: Text.fromRes(R.string.con_recaptcha_error_failed)
    )

    /**
     * Takes no message, so callers cannot replace the canceled text.
     */
    class CanceledError : CaptchaError(
        Text.fromRes(R.string.con_recaptcha_error_canceled)
    )
}
