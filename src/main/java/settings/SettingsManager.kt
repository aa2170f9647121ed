/*
 * Exposes per-user notification and privacy settings over a SettingsPreferences store that can be
 * swapped. The object starts on the store with an empty user suffix. reloadPreferences switches to
 * the logged-in user's own store or back to the empty-suffix one, so it must run after login or
 * logout for reads and writes to reach the right user. Getters unwrap with !!, so a null from the
 * preference throws.
 */
package settings

import app.context.AppContext
import session.UserSession

object SettingsManager {
    private var preferences = SettingsPreferences(AppContext.instance.context, "")

    fun isOpenChatAlert(): Boolean {
        return preferences.isOpenChatAlert!!
    }

    fun isOpenFavoriteTeamMatchUpdates(): Boolean {
        return preferences.isOpenFavoriteTeamMatchUpdates!!
    }

    fun isOpenFavoriteTeamsNews(): Boolean {
        return preferences.isOpenFavoriteTeamsNews!!
    }

    fun isOpenFriendsRequest(): Boolean {
        return preferences.isOpenFriendsRequest!!
    }

    fun isOpenSprayLiked(): Boolean {
        return preferences.isOpenSprayLiked!!
    }

    fun isOpenSprayMentioned(): Boolean {
        return preferences.isOpenSprayMentioned!!
    }

    fun isOpenTrendingNews(): Boolean {
        return preferences.isOpenTrendingNews!!
    }

    fun isPrivateAccount(): Boolean {
        return preferences.isPrivateAccount!!
    }

    fun setOpenFavoriteTeamMatchUpdates(value: Boolean) {
        preferences.isOpenFavoriteTeamMatchUpdates = value
    }

    fun setOpenFavoriteTeamsNews(value: Boolean) {
        preferences.isOpenFavoriteTeamsNews = value
    }

    fun setOpenFriendsRequest(value: Boolean) {
        preferences.isOpenFriendsRequest = value
    }

    fun setOpenTrendingNews(value: Boolean) {
        preferences.isOpenTrendingNews = value
    }

    fun setOpenVideoAutoPlay(value: Boolean) {
        preferences.isOpenVideoAutoPlay = value
    }

    fun setPrivateAccount(value: Boolean) {
        preferences.isPrivateAccount = value
    }

    fun reloadPreferences() {
        val userSession = UserSession
        // When logged in, the store is named after the user id; for example, id 42 uses
        // SettingPreferences42. Favorite-team news is switched on at every reload, overriding an
        // earlier false.
        if (userSession.isLoggedIn()) {
            preferences = SettingsPreferences(
                AppContext.instance.context, userSession.userId.toString()
            )
            enableFavoriteTeamsNews()
        } else {
            // When logged out, the shared empty-suffix store is reset to defaults.
            preferences = SettingsPreferences(AppContext.instance.context, "")
            resetDefaults()
        }
    }

    fun enableFavoriteTeamsNews() {
        setOpenFavoriteTeamsNews(true)
    }

    fun getChatPrivacy(): String {
        return preferences.chatPrivacy!!
    }

    fun isDiscoverablePhoneNumber(): Boolean {
        return preferences.isDiscoverablePhoneNumber!!
    }

    /**
     * Writes the same values SettingsPreferences uses as defaults. SprayMentioned and SprayLiked
     * are not written, so their stored values stay.
     */
    fun resetDefaults() {
        setOpenChatAlert(true)
        setOpenFriendsRequest(true)
        setOpenTrendingNews(false)
        setOpenFavoriteTeamsNews(true)
        setOpenFavoriteTeamMatchUpdates(true)

        setOpenVideoAutoPlay(false)
        setPrivateAccount(false)
        setDiscoverablePhoneNumber(true)
        setChatPrivacy("FRIENDS")
    }

    fun setChatPrivacy(value: String) {
        preferences.chatPrivacy = value
    }

    fun setDiscoverablePhoneNumber(value: Boolean) {
        preferences.isDiscoverablePhoneNumber = value
    }

    fun setOpenChatAlert(value: Boolean) {
        preferences.isOpenChatAlert = value
    }
}
