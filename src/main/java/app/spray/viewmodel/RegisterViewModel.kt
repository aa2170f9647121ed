/*
 * Creates an account from the given registration data and reports the outcome through
 * registerResult. A failure carries the server error code and response as LoginResult.Failure. A
 * success keeps only the access token, as LoginResult.Success. The request subscription is
 * registered with addDisposable.
 */
package app.spray.viewmodel

import account.model.LoginResult
import account.model.RegisterAccountData
import account.model.SportyBetAccessToken
import app.api3.ApiProvider
import app.common.SingleLiveEvent
import app.network.ApiResponseCallback
import app.network.ErrorResponse
import app.ui.ext.applySchedulers
import viewmodel.BaseViewModel

class RegisterViewModel : BaseViewModel() {

    val registerResult = SingleLiveEvent<LoginResult>()

    fun register(account: RegisterAccountData) {
        val disposable = ApiProvider.instance.apiService.register(account)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<SportyBetAccessToken>(false) {
                override fun onFailure(errorCode: Int, errorResponse: ErrorResponse) {
                    super.onFailure(errorCode, errorResponse)
                    registerResult.value = LoginResult.Failure(errorCode, errorResponse)
                }

                override fun onDataReceived(data: SportyBetAccessToken) {
                    super.onDataReceived(data)
                    // Only the access token from the response is forwarded; other fields of the
                    // response are not passed to observers.
                    registerResult.value = LoginResult.Success(data.accessToken)
                }

            })

        addDisposable(disposable)
    }
}
