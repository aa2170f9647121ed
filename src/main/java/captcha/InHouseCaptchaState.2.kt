/*
 * Holds the immutable state of the captcha form: loading flag, image, typed answer and error text.
 */
package captcha

import androidx.compose.ui.text.input.TextFieldValue
import captchaimage.CaptchaImage
import com.dorrimex.android.common.util.Text

internal data class InHouseCaptchaState(
    val isLoading: Boolean = false,
    val image: CaptchaImage = CaptchaImage.Empty,
    val answer: TextFieldValue = TextFieldValue(),
    val errorMessage: Text = Text.fromString(""),
) {

    /**
     * True only when an image has loaded and the answer is non-empty.
     */
    val canSubmit: Boolean
        get() =
            image is CaptchaImage.Loaded && answer.text.isNotEmpty()
}
