/*
 * Sends the given account data to the server's sync endpoint and reports the outcome through
 * syncResult. A failure carries the error code and response as TokenResult.Failure. A success
 * keeps only the access token, as TokenResult.Success. The subscription is handed to
 * addDisposable.
 */
package app.spray.viewmodel

import account.model.SportyBetAccessToken
import account.model.SportyBetAccount
import account.model.TokenResult
import app.api3.ApiProvider
import app.common.SingleLiveEvent
import app.network.ApiResponseCallback
import app.network.ErrorResponse
import app.ui.ext.applySchedulers
import viewmodel.BaseViewModel

class SyncAccountViewModel : BaseViewModel() {

    val syncResult = SingleLiveEvent<TokenResult>()

    fun syncSportyBetAccount(account: SportyBetAccount) {
        val disposable = ApiProvider.instance.apiService.syncSportyBet(account)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<SportyBetAccessToken>(false) {
                override fun onFailure(errorCode: Int, errorResponse: ErrorResponse) {
                    super.onFailure(errorCode, errorResponse)
                    syncResult.value = TokenResult.Failure(errorCode, errorResponse)
                }

                override fun onDataReceived(data: SportyBetAccessToken) {
                    super.onDataReceived(data)
                    // Only the access token string reaches observers; other fields of the response
                    // are dropped.
                    syncResult.value = TokenResult.Success(data.accessToken)
                }
            })

        addDisposable(disposable)
    }
}
