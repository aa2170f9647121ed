/*
 * Loads one video's detail by reference id and reports success or failure through detailState. It
 * also keeps a News conversion of the latest success in news.
 */
package app.news.feed3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.feed.model.VideoDetailResult
import app.network.ApiResponseCallback
import app.network.ErrorResponse
import app.news.api.FeedServiceHolder
import com.dorrimex.android.news.ui.feed.data.VideoDetail
import com.dorrimex.android.spray.data.searchnews.News
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoDetailViewModel : ViewModel() {

	val detailState = MutableLiveData<VideoDetailResult>()
	var news: News? = null

	fun loadDetail(refId: String) {
		// The request runs on an IO thread and the result is delivered on the main thread, so the
		// callbacks can set LiveData values directly.
		FeedServiceHolder.feedService.getVideoDetail(refId = refId)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(object : ApiResponseCallback<VideoDetail>(false) {
				override fun onFailure(status: Int, errorResponse: ErrorResponse) {
					super.onFailure(status, errorResponse)
					// news is left unchanged here, so after a failure it may still hold an earlier
					// video.
					detailState.value = VideoDetailResult.Failure(status, errorResponse)
				}

				override fun onDataReceived(data: VideoDetail) {
					super.onDataReceived(data)

					// news is set before detailState so that observers of the Success can already
					// read it.
					news = data.toNews()

					detailState.value = VideoDetailResult.Success(videoDetail = data)
				}
			})
	}
}
