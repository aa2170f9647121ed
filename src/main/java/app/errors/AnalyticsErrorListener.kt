/*
 * Reports each API error to Firebase Analytics as one event under the API_ERROR type's name. The
 * error code always becomes the item id. Path, message and payload are added only when non-null.
 */
package app.errors

import app.analytics.BundleBuilder
import app.analytics.analytics
import analytics3.AnalyticsEvent as EventType
import com.google.firebase.ktx.Firebase
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsErrorListener : ErrorListener {
    /**
     * Resolved once when the object is first touched, so Firebase must be ready by then.
     */
    private var analytics = Firebase.analytics

    override fun reportError(path: String?, errorCode: Int, errorMsg: String?, payload: String?) {
        val bundle = BundleBuilder().apply {
            // The code is stored as text, e.g. 404 becomes "404".
            put(FirebaseAnalytics.Param.ITEM_ID, errorCode.toString())
            // Null fields are left out of the bundle rather than stored empty, so the event
            // carries only the keys that were supplied.
            path?.let { put(FirebaseAnalytics.Param.ITEM_CATEGORY, path) }
            errorMsg?.let { put(FirebaseAnalytics.Param.CONTENT, errorMsg) }
            payload?.let { put(FirebaseAnalytics.Param.VALUE, payload) }
        }.bundle

        analytics.logEvent(EventType.API_ERROR.type, bundle)
    }
}
