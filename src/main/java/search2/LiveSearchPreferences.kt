/*
 * Persists one string, jsonBody, in the LiveSearchPreferences store, with an empty default.
 */
package search2

import android.content.Context
import app.common.BasePreferences

class LiveSearchPreferences(context: Context) : BasePreferences(context, "LiveSearchPreferences") {
    var jsonBody by stringPref("jsonBody", "")
}
