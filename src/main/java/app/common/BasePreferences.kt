/*
 * Opens one private preferences file and turns each delegated property into reads and writes of
 * one entry in it. All the typed helpers end in the generic preference. When reading, it picks the
 * getter by the property's class. When writing, it picks the putter by the value's runtime type.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A named SharedPreferences file whose entries subclasses declare as delegated properties. An entry
 * is keyed by the given key, or by the property's name when none is given; setting null removes it.
 */
abstract class BasePreferences(context: Context, name: String) {
    val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Both remove and clear use apply, so the file is written in the background while reads made
     * at once already see the change.
     */
    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    fun booleanPref(key: String? = null, default: Boolean? = null) = preference(key, default, Boolean::class.java)

    fun intPref(key: String? = null, default: Int? = null) = preference(key, default, Int::class.java)

    fun longPref(key: String? = null, default: Long? = null) = preference(key, default, Long::class.java)

    fun stringPref(key: String? = null, default: String? = null) = preference(key, default, String::class.java)

    fun longPreference(key: String, default: Long? = null) = longPref(key, default)

    fun stringPreference(key: String, default: String? = null) = stringPref(key, default)

    inline fun <reified T : Any> preference(key: String, default: T?) = preference(key, default, T::class.java)

    fun <T : Any> preference(key: String?, default: T?, type: Class<T>): ReadWriteProperty<Any, T?> =
        object : ReadWriteProperty<Any, T?> {
            override fun getValue(thisRef: Any, property: KProperty<*>): T? {
                val name = key ?: property.name
                // Only a missing entry gives the default, so a stored false or 0 is read back as
                // it is rather than replaced by the default.
                if (!prefs.contains(name)) return default
                @Suppress("UNCHECKED_CAST")
                return when (type) {
                    // Both the primitive and the boxed class are matched, so the right getter is
                    // chosen whichever of the two the caller passes.
                    Boolean::class.java, java.lang.Boolean::class.java -> prefs.getBoolean(name, false)
                    Int::class.java, java.lang.Integer::class.java -> prefs.getInt(name, 0)
                    Long::class.java, java.lang.Long::class.java -> prefs.getLong(name, 0L)
                    else -> prefs.getString(name, null)
                } as T?
            }

            override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
                val name = key ?: property.name
                val editor = prefs.edit()
                when (value) {
                    // Setting null removes the entry, so the next read gives the default again.
                    // For example, with var count by intPref(default = 1), setting 5 stores 5
                    // under count, and setting null makes count read 1.
                    null -> editor.remove(name)
                    is Boolean -> editor.putBoolean(name, value)
                    is Int -> editor.putInt(name, value)
                    is Long -> editor.putLong(name, value)
                    else -> editor.putString(name, value.toString())
                }
                editor.apply()
            }
        }
}
