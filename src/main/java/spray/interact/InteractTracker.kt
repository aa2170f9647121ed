/*
 * Reports post usage in two ways. Each track method first dispatches a local analytics event with
 * the post's type and refId. It then fires the matching interact API call on the io scheduler,
 * with the result observed on the main thread. track routes a TrackType to one of the three
 * methods. Video-play and view results are ignored, errors included; only a successful share call
 * posts an event on EventBus.
 */
package spray.interact

import api.InteractApiHolder
import retrofit2.Response
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.spray.data.interact.PostUsage
import app.rx.observer.BaseSingleObserver as ApiCallback
import analytics3.Analytics
import analytics3.AnalyticsEvent
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import event.EventBus
import event.SocialEvent as InteractEvent

object InteractTracker {

    fun trackShare(usage: PostUsage) {
        Analytics.dispatch(AnalyticsEvent.SHARE, usage.type, usage.refId)

        // No disposable is kept, so the call cannot be cancelled and runs to completion whatever
        // happens to the caller.
        InteractApiHolder.service
            .shareInteract(usage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TrackShareCallback(usage))
    }

    fun trackPostView(usage: PostUsage) {
        Analytics.dispatch(AnalyticsEvent.POST_VIEW, usage.type, usage.refId)

        InteractApiHolder.service
            .viewInteract(usage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TrackPostViewCallback())
    }

    fun track(type: TrackType, data: PostUsage) {
        // The when covers all three TrackType values.
        when (type) {
            TrackType.VideoPlay -> trackVideoPlay(data)
            TrackType.View -> trackPostView(data)
            TrackType.Share -> trackShare(data)
        }
    }

    fun trackVideoPlay(usage: PostUsage) {
        Analytics.dispatch(AnalyticsEvent.VIDEO_PLAY, usage.type, usage.refId)

        InteractApiHolder.service
            .playInteract(usage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TrackVideoPlayCallback())
    }

    class TrackVideoPlayCallback : ApiCallback<Response<Unit>>() {
        override fun onSuccess(response: Response<Unit>) {}
        override fun onError(e: Throwable) {}
    }

    class TrackPostViewCallback : ApiCallback<Response<Unit>>() {
        override fun onSuccess(response: Response<Unit>) {}
        override fun onError(e: Throwable) {}
    }

    /**
     * Keeps the usage so that the success event can rebuild the post from its refId and type.
     */
    class TrackShareCallback(val usage: PostUsage) : ApiCallback<Response<Unit>>() {
        override fun onSuccess(response: Response<Unit>) {
            // 500: share succeeded event
            EventBus.post(
                InteractEvent(
                    500,
                    SimplePost(usage.refId, usage.type),
                    "",
                    -1)
            )
        }

        /**
         * Failures are swallowed, so a failed share sends no event and shows no message.
         */
        override fun onError(e: Throwable) {
        }

    }

}
