package settings

import android.content.Context
import app.common.BasePreferences

class SettingsPreferences(context: Context, userId: String) :
    BasePreferences(context, "SettingPreferences$userId") {
    var isOpenChatAlert by e("ChatAlert", true)
    var isOpenFriendsRequest by e("FriendsRequest", true)
    var isOpenTrendingNews by e("TrendingNews", false)
    var isOpenFavoriteTeamsNews by e("FavoriteTeamsNews", true)
    var isOpenFavoriteTeamMatchUpdates by e("FavoriteTeamMatchUpdates", true)
    var isOpenSprayMentioned by e("SprayMentioned", true)
    var isOpenSprayLiked by e("SprayLiked", true)
    var isOpenVideoAutoPlay by e("VideoAutoPlay", false)
    var isPrivateAccount by e("PrivateAccount", false)
    var isDiscoverablePhoneNumber by e("DiscoverablePhoneNumber", true)
    /**
     * Stored as free text; the default matches the value resetDefaults writes.
     */
    var chatPrivacy by o("chatPrivacy", "FRIENDS")
}
