package app.context

import android.content.Context
import androidx.annotation.StringRes

/**
 * Holds the application context and a simple key-value string cache.
 */
object AppContext {
    
    /**
     * Must be set through init before getString is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /** Callers reach the holder as AppContext.instance. */
    @JvmField
    val instance: AppContext = this

    private val cache = HashMap<String, String>()

    fun getCached(key: String): String? = cache[key]

    fun put(key: String, value: String) {
        cache[key] = value
    }

    fun getString(@StringRes res:Int): String {
        return context.getString(res)
    }
    
    fun init(context: Context) {
        // Keeps the application context rather than the caller's, so an Activity passed here is
        // not held by this object.
        this.context = context.applicationContext
    }
}
