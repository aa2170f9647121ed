/*
 * Logs each dispatched event to Firebase Analytics under its type name, with optional parameters.
 */
package analytics3

import android.os.Bundle
import app.context.AppContext
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseEventReporter : AnalyticsReporter {

    /**
     * Obtained from the app context on the first access of this object.
     */
    var analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.context)

    override fun report(event: AnalyticsEvent, contentType: String?, itemId: String?) {
        val eventString = event.type
        analytics.logEvent(
            eventString,
            Bundle().apply {
                // A null value is left out of the bundle rather than stored as null.
                contentType?.let {
                    putString("content_type", contentType)
                }
                itemId?.let {
                    putString("item_id", itemId)
                }
            }
        )
    }
}
