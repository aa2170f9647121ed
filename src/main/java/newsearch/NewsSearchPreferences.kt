/*
 * Keeps one string preference, jsonBody, under the preferences name NewsSearchPreferences.
 */
package newsearch

import android.content.Context
import app.common.BasePreferences

class NewsSearchPreferences(context: Context) : BasePreferences(context, "NewsSearchPreferences") {

    var jsonBody by stringPref("jsonBody", "")
}
