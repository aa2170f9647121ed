/*
 * UserSession calls these in fixed groups, each in this order. A renewal calls onTokenUpdated,
 * onRefresh and onUpdated. A new user calls onAccountChanged, onLogin, onUserSignedIn,
 * onSessionStarted and onLoggedIn. Sign-out calls onTokenCleared, onLogout and onSessionEnded.
 */
package session

/**
 * Told of changes to the signed-in session. Every callback has an empty default, so a listener
 * overrides only those it needs.
 */
interface SessionListener {
    fun onLogin(loginResult: Boolean, loginPlatform: String?, userId: String?, sessionToken: String?, isRegister: Boolean) {}
    fun onLoggedIn(isNewUser: Boolean, userId: String, nickName: String?, fullName: String?, isNewSession: Boolean) {}
    /**
     * shouldFlush is true when another user was signed in before this one.
     */
    fun onUserSignedIn(shouldFlush: Boolean, userId: String, token: String?, deviceId: String?, isGuest: Boolean) {}
    fun onSessionStarted(userId: String?, token: String?, deviceId: String?) {}
    /**
     * isReplace is true when the new token replaced a stored one rather than starting from none.
     */
    fun onAccountChanged(isGuest: Boolean, userId: String?, oldToken: String?, newToken: String?, isReplace: Boolean) {}
    fun onTokenUpdated(userId: String?, oldToken: String?, newToken: String?) {}
    fun onRefresh(accessToken: String?, refreshToken: String?, userId: String?) {}
    fun onUpdated(authToken: String?, userId: String?, email: String?) {}
    fun onTokenCleared(userId: String?, oldToken: String?, newToken: String?) {}
    fun onLogout(accessToken: String?, refreshToken: String?, socialId: String?) {}
    fun onSessionEnded(userId: String?, token: String?, deviceId: String?) {}
    fun onCancelled(username: String?, password: String?, errorCode: String?) {}
}
