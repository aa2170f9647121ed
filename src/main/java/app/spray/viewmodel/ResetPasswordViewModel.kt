/*
 * Submits a password reset and reports the outcome through resetResult. The callback is created
 * with true and overrides onEmptyResponse instead of onDataReceived. A success is therefore
 * reported from onEmptyResponse as CompletionResult.Empty, and a failure as
 * CompletionResult.Failure with the error code and response.
 */
package app.spray.viewmodel

import account.model.CompletionResult
import account.model.ResetPasswordData
import app.api3.ApiProvider
import app.common.SingleLiveEvent
import app.network.ApiResponseCallback
import app.network.ErrorResponse
import app.ui.ext.applySchedulers
import viewmodel.BaseViewModel

class ResetPasswordViewModel : BaseViewModel() {

    val resetResult = SingleLiveEvent<CompletionResult>()

    fun resetPassword(data: ResetPasswordData) {
        val disposable =
            ApiProvider.instance.apiService.resetPassword(data)
                .applySchedulers(scheduler)
                .subscribeWith(object :
                    ApiResponseCallback<Void>(true) {
                    override fun onFailure(
                        errorCode: Int,
                        errorResponse: ErrorResponse
                    ) {
                        super.onFailure(errorCode, errorResponse)
                        resetResult.value =
                            CompletionResult.Failure(
                                errorCode,
                                errorResponse
                            )
                    }

                    override fun onEmptyResponse() {
                        super.onEmptyResponse()
                        resetResult.value = CompletionResult.Empty
                    }
                })

        addDisposable(disposable)
    }
}
