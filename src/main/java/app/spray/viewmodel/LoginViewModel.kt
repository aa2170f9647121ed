/*
 * Signs in with the given account data and reports the outcome through loginResult. A server
 * failure becomes AccessTokenResult.Failure with the error code and response. A success keeps only
 * the access token from the response, as AccessTokenResult.Success. The request subscription is
 * registered with addDisposable.
 */
package app.spray.viewmodel

import account.model.AccessTokenResult
import account.model.LoginAccountData
import account.model.SportyBetAccessToken
import app.api3.ApiProvider
import app.common.SingleLiveEvent
import app.network.ApiResponseCallback
import app.network.ErrorResponse
import app.ui.ext.applySchedulers
import viewmodel.BaseViewModel

class LoginViewModel : BaseViewModel() {

    val loginResult = SingleLiveEvent<AccessTokenResult>()

    fun login(account: LoginAccountData) {
        val disposable = ApiProvider.instance.apiService.signIn(account)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<SportyBetAccessToken>(false) {
                override fun onFailure(errorCode: Int, errorResponse: ErrorResponse) {
                    super.onFailure(errorCode, errorResponse)
                    loginResult.value = AccessTokenResult.Failure(errorCode, errorResponse)
                }

                override fun onDataReceived(data: SportyBetAccessToken) {
                    super.onDataReceived(data)
                    // Only the token string is passed on; other fields of the response are
                    // dropped.
                    loginResult.value = AccessTokenResult.Success(data.accessToken)
                }

            })

        addDisposable(disposable)
    }
}
