package net.gotev.uploadservice.observer.request

import android.app.Application
import android.content.Context
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the upload service's app-wide observer: once made, its delegate hears how each
 * upload of its application ended (success or error, then completed), for the uploads the filter
 * accepts.
 */
class GlobalRequestObserver(
    private val application: Application,
    private val delegate: RequestObserverDelegate,
    private val shouldAcceptEventsFrom: (UploadInfo) -> Boolean = { true }
) {
    init {
        observers.add(this)
    }

    companion object {
        private val observers = CopyOnWriteArrayList<GlobalRequestObserver>()

        /** Tells the observers of the context's application how the upload ended: error is null on success. */
        internal fun report(context: Context, info: UploadInfo, answer: ServerResponse?, error: Throwable?) {
            for (observer in observers) {
                if (observer.application !== context.applicationContext || !observer.shouldAcceptEventsFrom(info)) continue
                if (error == null) observer.delegate.onSuccess(context, info, answer!!) else observer.delegate.onError(context, info, error)
                observer.delegate.onCompleted(context, info)
            }
        }
    }
}
