/*
 * A companion object can extend this to get one lazily built, process-wide instance.
 */
package common.ui

/** Builds one shared instance from the first argument it is asked with, and hands that out after. */
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    /**
     * Arguments passed after the first build are ignored. The second check inside the lock stops
     * two racing threads from both calling creator.
     */
    fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator(arg).also { instance = it }
    }
}
