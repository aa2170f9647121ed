/*
 * Wraps a profile favorite info as a feed item typed by the Favorite visibility value.
 */
package feed2

import com.dorrimex.android.profile.data.ProfileFavoriteInfo
import listitem.FeedItem
import social.visibility.Visibility

class FavoriteFeedItem(val info: ProfileFavoriteInfo) : FeedItem {

    override fun getType(): Int = Visibility.Favorite.value
}
