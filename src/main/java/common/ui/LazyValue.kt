package common.ui

// Creates the value on first access with the given argument and drops the creator afterwards
open class LazyValue<T, A>(creator: (A) -> T) {
    @Volatile
    private var value: T? = null

    /**
     * Set to null after the first creation so the creator and anything it captured can be
     * released.
     */
    private var creator: ((A) -> T)? = creator

    /**
     * Double-checked locking: the volatile read skips the lock once a value exists. A null result
     * is not cached, and the next call then fails on the cleared creator.
     */
    fun get(arg: A): T {
        return value ?: synchronized(this) {
            value ?: creator!!(arg).also {
                value = it
                creator = null
            }
        }
    }
}
