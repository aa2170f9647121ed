/*
 * Holds one titled, typed section of the feed and its items.
 */
package feed2

import listitem.FeedItem

class FeedSection(val title: String, val type: Int, val list: List<FeedItem>)
