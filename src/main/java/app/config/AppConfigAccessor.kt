/*
 * Exposes a few persisted app flags and a login-prompt timestamp as read-only properties with
 * matching setters, all backed by one AppConfigPreferences instance. Each getter reads through to
 * the preference object on every access and substitutes false or 0 only when it yields null; each
 * setter writes straight back. The preference object is built lazily on first use, so
 * AppContext.instance must already hold a context by then.
 */
package app.config

import app.context.AppContext

/**
 * Convenient accessor of AppConfig info, it separates the AppConfig info persistence implementation.
 */
object AppConfigAccessor {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first accesses still create only one
     * AppConfigPreferences.
     */
    private val configLazy =
        lazy { AppConfigPreferences(AppContext.instance.context) }

    private val prefs: AppConfigPreferences by configLazy

    val isHasAgeVerificationPrompted: Boolean
        get() = prefs.hasAgeVerificationPrompted ?: false

    val isHasBetNoticePrompted: Boolean
        get() = prefs.hasSportyBetNoticePrompted ?: false

    val loginPromptTimeStamp: Long
        get() = prefs.loginPromptTimeStamp ?: 0L

    val isRequestReferrerClient: Boolean
        get() = prefs.requestReferrerClient ?: false

    val isFirstTimeOpen: Boolean
        get() = prefs.isFirstTimeOpen ?: false

    val isGeoNG: Boolean
        get() = prefs.isGeoNG ?: false

    /**
     * Clears only the login-prompt timestamp and the age-verification flag; the first-open, geo,
     * referrer and bet-notice values keep what is stored.
     */
    fun reset() {
        setLoginPromptTimeStamp(0L)
        setHasAgeVerificationPrompted(false)
    }

    fun setFirstTimeOpen(value: Boolean) {
        prefs.isFirstTimeOpen = value
    }

    fun setGeoNG(value: Boolean) {
        prefs.isGeoNG = value
    }

    fun setHasAgeVerificationPrompted(value: Boolean) {
        prefs.hasAgeVerificationPrompted = value
    }

    fun setHasBetNoticePrompted(value: Boolean) {
        prefs.hasSportyBetNoticePrompted = value
    }

    fun setLoginPromptTimeStamp(value: Long) {
        prefs.loginPromptTimeStamp = value
    }

    fun setRequestReferrerClient(value: Boolean) {
        prefs.requestReferrerClient = value
    }
}
