/*
 * Report reason codes. NO_REASON is the only one, with code 70.
 */
package app.spray.model

enum class ReportReason(val type: Int) {
    NO_REASON(70)
}
