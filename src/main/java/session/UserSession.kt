/*
 * Reads every session value from the "UserSession" preferences on each access and derives the user
 * fields by decoding the stored token's payload, so they change as soon as a new token is saved.
 * saveAccessToken and clear are the only writers of the token. Each notifies the listeners over a
 * copy of the list, so a listener may unregister inside a callback.
 */
package session

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import app.common.DeviceIdHelper
import app.context.AppContext
import org.json.JSONObject

/**
 * The signed-in user's session. The access token the servers hand out at sign-in is a JWT whose
 * payload names the user (userId, nickname, avatar, phone codes, age verification, features); it is
 * kept with the device id and the push token in the "UserSession" preferences, and every change
 * is told to the registered [SessionListener]s.
 */
object UserSession {
    private val listeners = mutableListOf<SessionListener>()

    private val prefs: SharedPreferences
        get() = AppContext.context.getSharedPreferences("UserSession", Context.MODE_PRIVATE)

    private fun claims(): JSONObject {
        // The payload is the second dot-separated part; with no token or fewer than two parts,
        // every claim reads as missing.
        val payload = accessToken?.split('.')?.getOrNull(1) ?: return JSONObject()
        return try {
            // Decoded as URL-safe base64 without padding; a payload that is not valid base64 or
            // JSON also yields an empty object.
            JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
        } catch (e: Exception) {
            JSONObject()
        }
    }

    /**
     * optString gives an empty string for a missing name, which becomes null here.
     */
    private fun claim(name: String): String? = claims().optString(name).takeIf { it.isNotEmpty() }

    @JvmStatic
    val accessToken: String?
        get() = prefs.getString("accessToken", null)

    /** The token that the current one replaced, which the servers still know the device by. */
    @JvmStatic
    val oldToken: String?
        get() = prefs.getString("oldToken", null)

    @JvmStatic
    val userId: String?
        get() = claim("userId")

    @JvmStatic
    val deviceId: String
        get() = prefs.getString("deviceId", null)
            ?: DeviceIdHelper.getDeviceId().also { prefs.edit().putString("deviceId", it).apply() }

    @JvmStatic
    val fcmToken: String?
        get() = prefs.getString("fcmToken", null)

    @JvmStatic
    val phoneCountryCode: String?
        get() = claim("phoneCountryCode")

    @JvmStatic
    val phoneCode: String?
        get() = claim("phoneCode")

    /** The account's country (a two-letter code) as the session token names it. */
    @JvmStatic
    fun getCountryCode(): String? = claim("countryCode")

    @JvmStatic
    var aesKey: String?
        get() = prefs.getString("aesKey", null)
        set(value) = prefs.edit().putString("aesKey", value).apply()

    @JvmStatic
    var ursidKey: String?
        get() = prefs.getString("ursidKey", null)
        set(value) = prefs.edit().putString("ursidKey", value).apply()

    /**
     * Only checks that a token is stored, not whether it has expired.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = !accessToken.isNullOrEmpty()

    /**
     * A locally set nickname wins over the token's; saving a new token removes it.
     */
    @JvmStatic
    fun getDisplayName(): String? = prefs.getString("nickname", null) ?: claim("nickname")

    @JvmStatic
    fun getProfilePictureUrl(): String? = prefs.getString("avatar", null) ?: claim("avatar")

    @JvmStatic
    fun setNickname(nickname: String?) = prefs.edit().putString("nickname", nickname).apply()

    @JvmStatic
    fun setAvatar(avatar: String?) = prefs.edit().putString("avatar", avatar).apply()

    /** The age verification status (a VerificationStatus value) named in the token. */
    @JvmStatic
    fun getWellaZoStatus(): Int = claims().optInt("wellaZoStatus", 0)

    @JvmStatic
    fun isBookingCodeEnabled(): Boolean = claims().optBoolean("bookingCodeEnabled", false)

    @JvmStatic
    fun register(listener: SessionListener) {
        if (listener !in listeners) listeners += listener
    }

    @JvmStatic
    fun unregister(listener: SessionListener) {
        listeners -= listener
    }

    /**
     * Keeps the token handed out at sign-in, sign-up or renewal. A token for another user starts a
     * new session; one for the same user only renews it.
     */
    @JvmStatic
    fun saveAccessToken(token: String) {
        val previous = accessToken
        val previousUser = userId
        // oldToken gets the previous token, or is removed when there was none, since putString
        // with null acts as remove; nickname and avatar are dropped so the new token's claims
        // show.
        prefs.edit().putString("accessToken", token).putString("oldToken", previous)
            .remove("nickname").remove("avatar").apply()
        // userId now reads from the new token; a token without a userId claim is stored, but no
        // listener is told.
        val user = userId ?: return
        // Example: a previous token for user a followed by a new one for a is a renewal; a new one
        // for b calls the new-session group with isReplace true.
        val renewal = previous != null && previousUser == user
        listeners.toList().forEach {
            if (renewal) {
                it.onTokenUpdated(user, previous, token)
                it.onRefresh(token, previous, user)
                it.onUpdated(token, user, null)
            } else {
                it.onAccountChanged(false, user, previous, token, previous != null)
                it.onLogin(true, "phone", user, token, false)
                it.onUserSignedIn(previousUser != null, user, token, deviceId, false)
                it.onSessionStarted(user, token, deviceId)
                it.onLoggedIn(previousUser == null, user, claim("nickname"), claim("nickname"), true)
            }
        }
    }

    /** Keeps the push token that the device was given. */
    @JvmStatic
    fun updatePushToken(token: String) {
        prefs.edit().putString("fcmToken", token).apply()
    }

    /** Signs out: forgets the token and the user, keeping the device id. */
    @JvmStatic
    fun clear() {
        val token = accessToken
        // Read before the token is removed, because userId comes from it and would be null
        // afterwards.
        val user = userId
        // The push token, the device id and the key values are left in place.
        prefs.edit().remove("accessToken").remove("nickname").remove("avatar").putString("oldToken", token).apply()
        listeners.toList().forEach {
            it.onTokenCleared(user, token, null)
            it.onLogout(token, null, user)
            it.onSessionEnded(user, token, deviceId)
        }
    }
}
