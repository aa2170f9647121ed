package analytics3

import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseEventReporter : AnalyticsReporter {

    /**
     * Reassignable; report uses whichever instance is set when it runs.
     */
    var analytics: FirebaseAnalytics = dd.a_2.a(com.google.firebase.ktx.Firebase.a)

    override fun report(event: AnalyticsEvent, contentType: String?, itemId: String?) {
        val eventString = event.type
        analytics.a(
            eventString,
            com.google.firebase.analytics.ktx.ParametersBuilder().apply {
                // Null values are skipped, so the event carries only keys given; content_type and
                // item_id are standard Firebase parameter names.
                contentType?.let {
                    b("content_type", contentType)
                }
                itemId?.let {
                    b("item_id", itemId)
                }
            }.a()
        )
    }
}
