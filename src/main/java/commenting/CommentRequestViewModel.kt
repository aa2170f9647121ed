/*
 * Sends one comment through the interact service and posts the outcome to a LiveData that screens
 * observe.
 */
package commenting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.InteractApiHolder
import app.network.ApiResponseCallback
import app.network.ErrorResponse
import app.ui.ext.applySchedulers
import com.dorrimex.android.spray.data.interact.PostComment
import spray.model.Result
import viewmodel.BaseViewModel

/** Posts a comment on a post; the outcome is Result.Empty when it was added, or the server's error. */
class CommentRequestViewModel : BaseViewModel() {
    /**
     * Holds only the latest outcome; a new post replaces it.
     */
    private val result = MutableLiveData<Result>()

    fun resultLiveData(): LiveData<Result> = result

    fun postComment(comment: PostComment) {
        InteractApiHolder.service.addComment(comment)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<Void?>(true) {
                // Both an empty body and a body count as success, so observers see Result.Empty
                // either way.
                override fun onEmptyResponse() {
                    result.value = Result.Empty
                }

                override fun onDataReceived(data: Void?) {
                    result.value = Result.Empty
                }

                // The error code is dropped; only the error response reaches observers.
                override fun onFailure(errorCode: Int, errorResponse: ErrorResponse) {
                    result.value = Result.Failure(errorResponse)
                }
            })
            .addTo()
    }
}
