/*
 * Shows a captcha screen and turns its outcome into a one-value reactive call. requestToken picks
 * an id, and on subscribe launchCaptcha watches the shared status with a forever observer and
 * starts the screen with that id and site key. The screen reports through updateStatus. The
 * observer skips other ids, passes Success, Canceled or Failed to the emitter, then removes
 * itself. Disposing a call posts Canceled for its id.
 */
package app.captcha

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.common.CaptchaAction as Action
import app.error.CaptchaError
import io.reactivex.Single as Call
import io.reactivex.SingleEmitter
import app.ui.ext.onErrorIfActive
import app.ui.ext.onSuccessIfActive
import com.dorrimex.android.common.recaptcha.captchaInHouse.CaptchaInHouseActivity
import io.reactivex.android.schedulers.AndroidSchedulers

object CaptchaInHouse : CaptchaService {

    sealed class Status : Identified {
        object Idle : Status() {
            const val ID = 0
            override val id = ID
        }

        data class Loading(override val id: Int) : Status()
        data class Success(override val id: Int, val token: String) : Status()
        data class Failed(override val id: Int, val reason: String?) : Status()
        data class Canceled(override val id: Int) : Status()
    }

    interface Identified {
        val id: Int
    }

    /**
     * Shared by all requests; each Status carries its request id so observers can tell them apart.
     */
    private val statusLive = MutableLiveData<Status>(Status.Idle)

    val status: LiveData<Status> = statusLive

    override val retryCount = 4

    val timeoutSeconds = 8

    private fun launchCaptcha(
        context: Application,
        id: Int,
        siteKey: String,
        emitter: SingleEmitter<String>
    ) {
        // Lets the observer remove itself once a final status arrives; Loading returns before
        // that, so the observer stays registered.
        var registeredObserver: Observer<Status>? = null
        val observer = object : Observer<Status> {
            override fun onChanged(rs: Status) {
                // observeForever delivers the current value at once, so a leftover status from
                // another request is ignored here.
                if (rs.id != id) return
                when (rs) {
                    is Status.Loading -> return
                    is Status.Success -> emitter.onSuccessIfActive(rs.token)
                    is Status.Canceled -> emitter.onErrorIfActive(CaptchaError.CanceledError())
                    is Status.Failed -> emitter.onErrorIfActive(CaptchaError.ErrorWithFallbackMessage(rs.reason))
                    else -> emitter.onErrorIfActive(CaptchaError.ErrorWithFallbackMessage())
                }
                // Stop listening once this request got its final status
                registeredObserver?.let { status.removeObserver(it) }
            }
        }
        registeredObserver = observer
        // LiveData allows observeForever only on the main thread, so the returned call must be
        // subscribed there.
        status.observeForever(observer)
        CaptchaInHouseActivity.start(context, id, siteKey)
    }

    /**
     * Called on the main thread; each status is set at once, so a second one (the captcha screen's
     * Canceled right after Success) cannot replace the first before its observers see it.
     */
    internal fun updateStatus(newStatus: Status) {
        statusLive.value?.let { privious ->
            if (privious !is Status.Canceled && privious.id != newStatus.id) {
                statusLive.value = Status.Canceled(privious.id)
            }
        }
        statusLive.value = newStatus
    }

    private fun cancelStatus(id: Int) {
        // postValue lets disposal happen on any thread; the Canceled status is applied later on
        // the main thread.
        statusLive.postValue(Status.Canceled(id))
    }

    override fun requestToken(
        context: Application,
        siteKey: String,
        action: Action
    ): Call<String> {
        // Id that ties this request to the statuses posted for it
        val id = Any().hashCode()
        return Call.create<String> { emitter ->
            launchCaptcha(context, id, siteKey, emitter)
        }.doOnDispose { cancelStatus(id) }
            .observeOn(AndroidSchedulers.mainThread())

    }

    override fun isEnabled(context: Application, siteKey: String): Call<Boolean> {
        // Reports enabled for every site key without checking.
        return Call.just(true)
    }
}
