/*
 * Singleton access point to the BOConfig preference store, its update timestamp and its per-image
 * listener.
 */
package app.config2

import app.context.AppContext

object BoConfigHolder {
    private val preferences: BoConfigPreferences by lazy {
        BoConfigPreferences(AppContext.instance.context)
    }
    /**
     * Initialised along with the object, so the lazy store is created as soon as the holder is
     * first touched.
     */
    private val listener: BoImageStore = getStore().listener

    /**
     * A null stored timestamp reads as 0.
     */
    fun getUpdateTime(): Long = getStore().updateTime ?: 0

    fun setUpdateTime(timeStamp: Long) {
        getStore().updateTime = timeStamp
    }

    fun getStore(): BoConfigPreferences {
        return preferences
    }

    fun clearCache() {
        getStore().clear()
    }

    fun getListener(): BoImageStore {
        return listener
    }
}
