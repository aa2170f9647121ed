package net.gotev.uploadservice.observer.request

import android.app.Application
import net.gotev.uploadservice.data.UploadInfo

/**
 * Stand-in for the upload service's app-wide observer: the delegate that would hear the events of
 * the uploads the filter accepts. The app starts no upload through the service, so none arrive.
 */
class GlobalRequestObserver(
    private val application: Application,
    private val delegate: RequestObserverDelegate,
    private val shouldAcceptEventsFrom: (UploadInfo) -> Boolean = { true }
)
