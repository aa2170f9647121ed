/*
 * Pairs each feed row kind with a string value and an adapter view type.
 */
package app.newsfeed

enum class FeedViewType(val value: String, val viewType: Int) {
    SectionHeader("header", 0),
    Normal("normal", 1)
}
