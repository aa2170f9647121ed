/*
 * Turns a JSON error body into UiState.Error, using ErrorResponse's message priority and its own
 * code. A null or empty body, or any exception while parsing or resolving, yields the
 * network-failure state with code 8700.
 */
package app.network

import android.text.TextUtils
import app.context.AppContext as ApplicationProxy
import app.network.model.UiState
import com.google.gson.Gson
import com.dorrimex.android.common.R

/**
 * Parses an error response body into a UI error state.
 */
object ErrorParser {

    /**
     * The default empty string takes the same path as null.
     */
    fun parseError(response: String? = ""): UiState {
        return if (TextUtils.isEmpty(response)) {
            networkFailure()
        } else {
            try {
                val error = Gson().fromJson<ErrorResponse>(response, ErrorResponse::class.java)
                UiState.Error(error.resolveMessage(ApplicationProxy.context), error.errorCode)
            } catch (e: Exception) {
                networkFailure()
            }
        }
    }

    fun networkFailure(): UiState {
        return UiState.Error(ApplicationProxy.context.getString(
            R.string.scw_network_failed), 8700)
    }
}
