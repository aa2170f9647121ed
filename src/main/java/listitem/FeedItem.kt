package listitem

/** An entry of a profile's feed sections; its type is the Visibility value it is listed under. */
interface FeedItem {
    fun getType(): Int
}
