/*
 * Declares five named screen constants for the spray feed, in a fixed order.
 */
package app.spray.binding

enum class FeedScreen {
    FEED,
    DETAIL,
    RESPRAY,
    RESPRAY_DETAIL,
    EDIT_HISTORY
}
