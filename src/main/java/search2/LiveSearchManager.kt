/*
 * Reads and writes a stored JSON body string through preferences that are created lazily on first
 * use.
 */
package search2

import app.context.AppContext

object LiveSearchManager {
    private val preferences by lazy {
        LiveSearchPreferences(AppContext.instance.context)
    }

    fun getJsonBody(): String {
        return preferences.jsonBody!!
    }

    fun setJsonBody(value: String) {
        preferences.jsonBody = value
    }
}
