/*
 * Pairs each feed item kind with a string value and a distinct view type.
 */
package app.newsfeed

enum class FeedItemType(val value: String,
                        val viewType: Int) {
                              NoMore("noMore", 0),
    Normal("normal", 1),
    Live("live", 2)
}
