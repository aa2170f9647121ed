/*
 * Holds the captcha screen's UI state as an immutable value, which the view model replaces through
 * copy.
 */
package captcha

import androidx.compose.ui.text.input.TextFieldValue
import app.captcha.model.CaptchaImageState
import com.dorrimex.android.common.util.Text

internal data class InHouseCaptchaState(
    val isLoading: Boolean = false,
    val image: CaptchaImageState? = null,
    val answer: TextFieldValue = TextFieldValue(),
    val errorMessage: Text? = null
)
