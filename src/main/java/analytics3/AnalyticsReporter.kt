/*
 * Receives one analytics event with an optional content type and item id.
 */
package analytics3

interface AnalyticsReporter {
    fun report(event: AnalyticsEvent, contentType: String?, itemId: String?)
}
