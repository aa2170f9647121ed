/*
 * A process-wide singleton reached through instance(); its two fields are volatile, so any thread
 * reads the latest values written.
 */
package tracking

/**
 * Which chat the user has on screen: the event named on resume is pending until it is tracked,
 * and pause clears it when the screen leaves.
 */
class Tracker private constructor() {

    @Volatile
    var pending: String? = null
        private set

    @Volatile
    var current: String? = null
        private set

    fun trackPending(event: String?) {
        pending = event
    }

    fun track(event: String?) {
        current = event
        // Pending is cleared only when the tracked event equals it; tracking a different event
        // leaves it waiting.
        if (pending == event) pending = null
    }

    fun pause() {
        pending = null
        current = null
    }

    companion object {
        private val instance = Tracker()

        @JvmStatic
        fun instance(): Tracker = instance
    }
}
