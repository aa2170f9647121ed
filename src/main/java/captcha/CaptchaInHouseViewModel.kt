/*
 * Drives an in-house image captcha screen. loadCaptcha stores the request code and site key,
 * reports Loading to CaptchaInHouse and fetches an image, and verify sends the loaded image's key
 * with the typed answer. Each network flow runs as captchaJob, and starting a new one cancels the
 * previous one, so only the latest fetch or verify writes state. UI state lives in a
 * StateFlowDelegate exposed as stateFlow, while outcomes go to CaptchaInHouse as statuses tagged
 * with requestCode, so loadCaptcha must run before the other calls.
 */
package captcha

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.captcha.CaptchaInHouse
import app.captcha.CaptchaRepo
import app.captcha.CaptchaRepoImpl
import captchaimage.CaptchaImage as CaptchaImageState
import app.network.ApiException
import app.common.Result
import app.common.StateFlowDelegate
import app.common.asResult
import app.ui.ext.getBodyOrThrow
import com.dorrimex.android.common.R
import com.dorrimex.android.common.util.Text
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class CaptchaInHouseViewModel(
    private val captchaInHouseRepo: CaptchaRepo = CaptchaRepoImpl()
) : ViewModel() {

    private val stateDelegate = StateFlowDelegate(InHouseCaptchaState())
    private var state by stateDelegate
    val stateFlow = stateDelegate.getFlow()

    /**
     * Holds whichever fetch or verify flow is running, and each new start cancels it first.
     */
    private var captchaJob: Job? = null

    var requestCode: Int = -1
        private set
    private var siteKey: String = ""

    override fun onCleared() {
        super.onCleared()
        // Sent on every clear, even after a Success status was already sent; requestCode is still
        // -1 here if loadCaptcha never ran.
        CaptchaInHouse.updateStatus(CaptchaInHouse.Status.Canceled(requestCode))
    }

    fun loadCaptcha(requestCode: Int, siteKey: String) {
        captchaJob?.cancel()
        this.requestCode = requestCode
        this.siteKey = siteKey
        CaptchaInHouse.updateStatus(CaptchaInHouse.Status.Loading(requestCode))
        updateImage()
    }

    fun updateAnswer(answer: TextFieldValue) {
        state = state.copy(
            answer = answer,
            errorMessage = Text.fromString("")
        )
    }

    /**
     * With isFullReset set to false, the typed answer and error message are kept, which verify
     * relies on so that its failure text stays visible under a fresh image.
     */
    fun updateImage(isFullReset: Boolean = true) {
        captchaJob?.cancel()
        captchaJob = captchaInHouseRepo
            .fetchQuiz(siteKey)
            .map {
                val body = it.getBodyOrThrow()
                // If dataUrl has no comma, split returns a single element and the index 1 used
                // below throws.
                val dataUrl = body.dataUrl
                // The image arrives as a data URL; the Base64 payload follows the comma
                val imageBytes = Base64.decode(dataUrl.split(",")[1], Base64.DEFAULT)
                val bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                CaptchaImageState.Loaded(bmp, body.key)
            }
            .flowOn(Dispatchers.IO)
            .asResult()
            .onStart { emit(Result.Loading) }
            .onEach {
                when (it) {
                    is Result.Loading -> {
                        state = state.copy(isLoading = true)
                    }
                    is Result.Success -> {
                        if (isFullReset) {
                            state = state.copy(
                                isLoading = false,
                                image = it.data,
                                answer = TextFieldValue(),
                                errorMessage = Text.fromString("")
                            )
                        } else {
                            state = state.copy(
                                isLoading = false,
                                image = it.data,
                            )
                        }
                    }
                    is Result.Failure -> {
                        // A failure replaces the image with an error state; the error codes that
                        // end the flow bypass this callback.
                        handleThrowable(it.throwable) { errorText ->
                            state = state.copy(
                                isLoading = false,
                                image = CaptchaImageState.Error(errorText)
                            )
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun verify() {
        // Does nothing unless an image is loaded, because the verify request needs that image's
        // key.
        val capState = (state.image as? CaptchaImageState.Loaded) ?: return
        captchaJob?.cancel()

        captchaJob = captchaInHouseRepo
            .verifyImage(capState.key, state.answer.text)
            .map { it.getBodyOrThrow() }
            .asResult()
            .onStart { emit(Result.Loading) }
            .onEach {
                when (it) {
                    is Result.Loading -> {
                        state = state.copy(isLoading = true)
                    }
                    is Result.Success -> {
                        // Success hands out the token, and then postRefreshEvent also sends
                        // Canceled for the same request code.
                        CaptchaInHouse.updateStatus(CaptchaInHouse.Status.Success(requestCode, it.data.token))
                        postRefreshEvent()
                    }
                    is Result.Failure -> {
                        handleThrowable(it.throwable) { errorText ->
                            state = state.copy(
                                errorMessage = errorText
                            )
                            // A failed answer also fetches a new image while keeping the answer
                            // and the error just set; this call cancels the verify job and
                            // replaces it in captchaJob.
                            updateImage(false)
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun postRefreshEvent() {
        CaptchaInHouse.updateStatus(CaptchaInHouse.Status.Canceled(requestCode))
    }

    /**
     * Ends the flow by sending Failed with the message, then Canceled for the same request code.
     */
    private fun emitErrorMessage(message: String) {
        CaptchaInHouse.updateStatus(CaptchaInHouse.Status.Failed(requestCode, message))
        postRefreshEvent()
    }

    /**
     * An ApiException message is shown as it comes, with the generic string resource used when the
     * message is null; any other throwable always gets that generic string.
     */
    private fun handleThrowable(
        throwable: Throwable,
        onMessage: (Text) -> Unit
    ) {
        if (throwable is ApiException) {
            val code = throwable.internalErrorCode
            // These error codes end the captcha flow instead of showing a message
            if (code == 12021 || code == 19000) {
                // For these codes a missing errorName is reported as an empty message, and
                // onMessage is not called, so loading state is left unchanged.
                emitErrorMessage(throwable.message.orEmpty())
                return
            } else {
                val text = throwable.message?.let {
                    Text.fromString(it)
                } ?: Text.fromRes(R.string.scw_error_3)
                onMessage(text)
            }
        } else {
            onMessage(Text.fromRes(R.string.scw_error_3))
        }
    }

    private companion object
}
