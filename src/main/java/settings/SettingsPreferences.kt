/*
 * Declares the stored settings, each a boolean or string preference with its key and default, in a
 * store whose name ends with the user id.
 */
package settings

import android.content.Context
import app.common.BasePreferences

/**
 * An empty userId gives the plain SettingPreferences store, which SettingsManager uses when nobody
 * is logged in.
 */
class SettingsPreferences(context: Context, userId: String) :
    BasePreferences(context, "SettingPreferences$userId") {
    var isOpenChatAlert by booleanPref("ChatAlert", true)
    var isOpenFriendsRequest by booleanPref("FriendsRequest", true)
    var isOpenTrendingNews by booleanPref("TrendingNews", false)
    var isOpenFavoriteTeamsNews by booleanPref("FavoriteTeamsNews", true)
    var isOpenFavoriteTeamMatchUpdates by booleanPref("FavoriteTeamMatchUpdates", true)
    var isOpenSprayMentioned by booleanPref("SprayMentioned", true)
    var isOpenSprayLiked by booleanPref("SprayLiked", true)
    var isOpenVideoAutoPlay by booleanPref("VideoAutoPlay", false)
    var isPrivateAccount by booleanPref("PrivateAccount", false)
    var isDiscoverablePhoneNumber by booleanPref("DiscoverablePhoneNumber", true)
    var chatPrivacy by stringPref("chatPrivacy", "FRIENDS")
}
