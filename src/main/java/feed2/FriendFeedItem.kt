/*
 * A feed item with an optional friend name and avatar, typed by the Friends visibility value.
 */
package feed2

import listitem.FeedItem
import social.visibility.Visibility

class FriendFeedItem : FeedItem {

    var friendName: String? = null
    var friendAvatar: String? = null

    override fun getType(): Int = Visibility.Friends.value
}
