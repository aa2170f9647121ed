/*
 * Creates the NewsSearchPreferences lazily on first use and shares that single instance for
 * reading and writing jsonBody.
 */
package newsearch

import app.context.AppContext

object NewsSearchStore {
    private val store = lazy { NewsSearchPreferences(AppContext.instance.context) }

    fun getPrefs(): NewsSearchPreferences = store.value

    fun getJsonBody(): String {
        return getPrefs().jsonBody!!
    }

    fun setJsonBody(value: String) {
        getPrefs().jsonBody = value
    }

}
