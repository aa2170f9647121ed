/*
 * Holds the application context and opens the named preferences file on every call, so each get or
 * put goes straight to that group. Writes use apply, which updates memory at once and saves to
 * disk in the background.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Small values kept across runs, in named groups (one SharedPreferences file each, e.g. "socket").
 * init() must run first; ChatInitProvider calls it at start.
 */
class PreferenceStore private constructor() {

    private lateinit var context: Context

    fun init(context: Context) {
        // The application context is kept, so the singleton holds no activity; before this runs,
        // the lateinit field throws UninitializedPropertyAccessException.
        this.context = context.applicationContext
    }

    private fun group(name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getLong(group: String, key: String, defaultValue: Long): Long = group(group).getLong(key, defaultValue)

    fun putLong(group: String, key: String, value: Long) {
        group(group).edit().putLong(key, value).apply()
    }

    fun getInt(group: String, key: String, defaultValue: Int): Int = group(group).getInt(key, defaultValue)

    fun putInt(group: String, key: String, value: Int) {
        group(group).edit().putInt(key, value).apply()
    }

    companion object {
        private val instance = PreferenceStore()

        @JvmStatic
        fun getInstance(): PreferenceStore = instance
    }
}
