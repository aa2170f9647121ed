/*
 * Keeps the stored version name and code in their own preferences file through BasePreferences
 * delegates.
 */
package app.common

import android.content.Context

class AppPreferences(context: Context) : BasePreferences(context, APP_PREFERENCES) {
    var versionName: String? by stringPref()
    var versionCode: Int? by intPref()

    companion object {
        private const val APP_PREFERENCES = "MetaPreferences"
    }
}
