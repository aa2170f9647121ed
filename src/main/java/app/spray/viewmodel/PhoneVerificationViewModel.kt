/*
 * Runs the two-step phone OTP flow. acquireOtp opens a server session, obtains a captcha and
 * requests a code; verifyOtp then submits the code the user entered. The session id links the two
 * steps: acquireOtp stores it in otpToken only on success, and verifyOtp sends it, so verifyOtp
 * must follow a successful acquireOtp. Outcomes are published as Success or Failure values on
 * otpResult and verifyResult.
 */
package app.spray.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import account.model.AcquireOtpData
import account.model.AcquireOtpResponse
import account.model.AcquireOtpResult
import account.model.OtpVerifiedResult
import account.model.ResetPasswordResult
import account.model.SessionOtpData
import account.model.VerifyOtpData
import app.api3.ApiProvider
import app.common.SingleLiveEvent
import app.network.ApiResponseCallback
import app.network.ErrorResponse
import app.recaptcha.CountryRecaptchaConfig
import app.model.RecaptchaData as RecaptchaRequest
import recaptcha.RecaptchaHelper
import viewmodel.AppViewModel

class PhoneVerificationViewModel(application: Application, private val savedStateHandle: SavedStateHandle) :
    AppViewModel(application) {

    val otpResult = SingleLiveEvent<AcquireOtpResult>()
    val verifyResult = SingleLiveEvent<ResetPasswordResult>()

    /**
     * Stored in the SavedStateHandle so the session id survives process recreation between
     * requesting the code and verifying it.
     */
    private var otpToken: String
        get() = savedStateHandle.get<String>("otpToken") ?: ""
        set(value) {
            savedStateHandle["otpToken"] = value
        }

    // Opens an OTP session, runs reCAPTCHA, then requests the OTP with the captcha result.
    fun acquireOtp(phoneCountryCode: String, phone: String, countryCode: String, bizType: String) {
        // Both locals are filled inside the chain on background threads and read later in
        // onDataReceived on the main thread.
        var sessionId: String? = null
        var acquireData: AcquireOtpData? = null
        // Network and captcha work run on the io scheduler; observeOn moves the callbacks to the
        // main thread, where LiveData.value may be set.
        val disposable = ApiProvider.instance.apiService
            .createOtpSession(SessionOtpData(phoneCountryCode, phone, countryCode, bizType))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap { sessionResponse ->
                sessionId = sessionResponse.body()?.sessionId!!
                RecaptchaHelper.runRecaptcha(
                    getApplication(),
                    CountryRecaptchaConfig.forCountry(countryCode),
                    RecaptchaRequest.OtpRequest(
                        phoneCountryCode,
                        phone
                    )
                ) {

                    // The request data is built only once the captcha step yields a result, and it
                    // is kept so that a success can hand it back to the caller.
                    acquireData =
                        AcquireOtpData(
                            phoneCountryCode,
                            phone,
                            countryCode,
                            bizType,
                            sessionId!!
                        )
                    // The captcha id and token from the captcha result go with the OTP request; a
                    // null token is sent as an empty string.
                    ApiProvider.instance.apiService.acquireOtp(
                        acquireData!!,
                        it.captchaId,
                        it.captchaToken.orEmpty()
                    )
                }


            }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiResponseCallback<AcquireOtpResponse>(false) {

                override fun onFailure(errorCode: Int, errorResponse: ErrorResponse) {
                    super.onFailure(errorCode, errorResponse)
                    otpResult.value = AcquireOtpResult.Failure(errorCode, errorResponse)
                }

                override fun onDataReceived(data: AcquireOtpResponse) {
                    super.onDataReceived(data)
                    // The session id is saved only here, so a failed attempt leaves any earlier
                    // otpToken in place.
                    otpToken = sessionId!!
                    otpResult.value = AcquireOtpResult.Success(data, acquireData!!)
                }
            })

        addDisposable(disposable)
    }

    /**
     * Sends the entered code together with the stored otpToken; a success yields the token from
     * OtpVerifiedResult, wrapped in ResetPasswordResult.Success.
     */
    fun verifyOtp(phoneCountryCode: String, phone: String, countryCode: String, code: String, bizType: String) {
        val disposable = ApiProvider.instance.apiService
            .verifyOtp(VerifyOtpData(phoneCountryCode, phone, code, countryCode, bizType, otpToken))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiResponseCallback<OtpVerifiedResult>(false) {
                override fun onFailure(errorCode: Int, errorResponse: ErrorResponse) {
                    super.onFailure(errorCode, errorResponse)
                    verifyResult.value = ResetPasswordResult.Failure(errorCode, errorResponse)
                }

                override fun onDataReceived(data: OtpVerifiedResult) {
                    super.onDataReceived(data)
                    verifyResult.value = ResetPasswordResult.Success(data.token)
                }
            })

        addDisposable(disposable)
    }
}
