/*
 * Four mutually exclusive states. Only Loaded carries the Bitmap and its key, and only Error
 * carries a Text message.
 */
package captchaimage

import android.graphics.Bitmap
import com.dorrimex.android.common.util.Text

/**
 * The in-house captcha's picture as its screen shows it: none yet, loading, the quiz image with the
 * key its answer is verified under, or the error that stopped it loading.
 */
sealed class CaptchaImage {
    object Empty : CaptchaImage()

    object Loading : CaptchaImage()

    data class Loaded(val image: Bitmap, val key: String) : CaptchaImage()

    data class Error(val message: Text) : CaptchaImage()
}
