/*
 * Declares the stored app flags and login-prompt timestamp as nullable properties delegated to
 * BasePreferences helpers in a store named "AppConfigPreferences", each with its own default
 * value.
 */
package app.config

import android.content.Context
import app.common.BasePreferences

class AppConfigPreferences(context: Context) : BasePreferences(context, "AppConfigPreferences"){
    var isFirstTimeOpen: Boolean? by booleanPref(default = true)

    var requestReferrerClient: Boolean? by booleanPref(default = true)

    var loginPromptTimeStamp: Long? by longPref(default = 0L)

    var hasSportyBetNoticePrompted: Boolean? by booleanPref(default = false)

    var hasAgeVerificationPrompted: Boolean? by booleanPref(default = false)

    var isGeoNG: Boolean? by booleanPref(default = true)
}
