/*
 * Exposes the stored app version code and name as properties backed by AppPreferences, which is
 * built lazily from AppContext.context on first access.
 */
package app.common

import app.context.AppContext

object AppVersionStore {
    private val store: AppPreferences by lazy {
        AppPreferences(AppContext.context)
    }

    var versionCode: Int?
        get() = store.versionCode
        set(value) {
            store.versionCode = value
        }

    var versionName: String?
        get() = store.versionName
        set(value) {
            store.versionName = value
        }
}
