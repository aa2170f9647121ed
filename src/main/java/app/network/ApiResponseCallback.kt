/*
 * Turns a Retrofit response delivered to a single-value Rx observer into simpler callbacks. A body
 * goes to onDataReceived. A missing body goes to onEmptyResponse or onFailure, as allowEmptyData
 * decides. An unsuccessful status goes to onFailure with an ErrorResponse read from the error
 * body. Every failure path reports to ApiErrorReporter before calling onFailure, and both
 * onSuccess and onError end with onFinished, so subclasses get it once per result.
 */
package app.network

import app.context.AppContext as ApplicationProxy
import app.error.TextException
import app.errors.ApiErrorReporter
import app.rx.observer.BaseSingleObserver
import com.google.gson.Gson
import com.dorrimex.android.common.R
import retrofit2.Response

abstract class ApiResponseCallback<T>(
  private val allowEmptyData: Boolean
) : BaseSingleObserver<Response<T>>() {

    /**
     * Final, so subclasses cannot skip the report or onFinished. A TextException carries its
     * reason as the description; any other throwable gets the generic network hint string.
     */
    final override fun onError(ex: Throwable) {
        ApiErrorReporter.notifyListeners(errorCode = 8700, errorMsg = ex.message)
        if (ex is TextException) {
            onFailure(8600, ErrorResponse(8700, errorDescription = ex.reason))
        } else {
            onFailure(8700,
                ErrorResponse(8700, ApplicationProxy.context.getString(R.string.scw_network_error_hint)))
        }
        onFinished()
    }

    open fun onFinished() {}

    open fun onFailure(errorCode: Int, errorResponse: ErrorResponse) {}

    open fun onEmptyResponse() {}

    open fun onDataReceived(data: T) {}

    final override fun onSuccess(response: Response<T>) {
        val url = response.raw().request.url.toString()
        if (response.isSuccessful) {
            response.body()?.let { data ->
                onDataReceived(data)
            } ?: run {
                // With allowEmptyData false, a successful response without a body fails with code
                // 8900 and an empty name and cause.
                if (allowEmptyData) {
                    onEmptyResponse()
                } else {
                    ApiErrorReporter.notifyListeners(url, 8900, ApplicationProxy.context.getString(R.string.scw_network_error_internal_msg_empty_response))
                    onFailure(8900, ErrorResponse(8900, "", ""))
                }
            }
        } else {
            // parse message from response error body
            response.errorBody()?.let { errorBody ->
                try {
                    // Any failure here, including an error body that is not JSON in
                    // ErrorResponse's shape, falls to the catch, which puts the exception message
                    // in causeMsg.
                    val jsonObj = Gson().fromJson(errorBody.string(), ErrorResponse::class.java)
                    ApiErrorReporter.notifyListeners(
                        url, response.code(), jsonObj.resolveMessage(ApplicationProxy.context))
                    onFailure(response.code(), jsonObj)
                } catch (ex: Exception) {
                    ApiErrorReporter.notifyListeners(url, response.code(), ex.message)
                    onFailure(response.code(), ErrorResponse(response.code(), "", ex.message))
                }
            } ?: run {
                ApiErrorReporter.notifyListeners(url, response.code(), ApplicationProxy.context.getString(R.string.scw_network_error_internal_msg_empty_response))
                onFailure(response.code(), ErrorResponse(response.code(), "", ""))
            }
        }
        onFinished()
    }
}
