/*
 * Fetches recommended friends from the friend service and publishes each outcome in
 * recommendResult, as a Success with the list or a Failure with the error. The subscription is
 * handed to the base view model through addDisposable.
 */
package app.chat.viewmodel2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.chat.model.RecommendResult
import app.network.ApiResponseCallback
import app.network.ErrorResponse
import app.network.api.ApiServices
import app.ui.ext.applySchedulers
import com.dorrimex.android.chat.network.data.RecommendFriendData
import viewmodel.BaseViewModel

/** Asks the friend service for up to a given number of people the user may know. */
class RecommendFriendViewModel : BaseViewModel() {

    val recommendResult = MutableLiveData<RecommendResult>()

    /**
     * Every call starts a new request, and each request reports exactly once; size goes to the
     * service unchanged.
     */
    fun loadRecommendFriends(size: Int, context: Context) {
        addDisposable(
            ApiServices.getInstance().friendService.recommendFriends(size, emptyArray())
                .applySchedulers(scheduler)
                .subscribeWith(object : ApiResponseCallback<List<RecommendFriendData>>(false) {
                    override fun onDataReceived(data: List<RecommendFriendData>) {
                        // Calling super first runs the base callback's own handling before the
                        // result is published.
                        super.onDataReceived(data)
                        recommendResult.value = RecommendResult.Success(data)
                    }

                    override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                        super.onFailure(code, errorResponse)
                        recommendResult.value = RecommendResult.Failure(errorResponse)
                    }
                })
        )
    }
}
