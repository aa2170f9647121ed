/*
 * Fans each dispatched event out to every registered reporter, in registration order, through one
 * shared mutable list.
 */
package analytics3

object Analytics {
    val reporters = mutableListOf<AnalyticsReporter>()

    fun register(report: AnalyticsReporter) {
        reporters += report
    }

    fun dispatch(event: AnalyticsEvent, contentType: String? = null, itemId: String? = null) {
        reporters.forEach { it.report(event, contentType, itemId) }
    }
}
