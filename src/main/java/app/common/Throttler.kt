/*
 * Drops calls to an action that come too soon after the last call that ran.
 */
package app.common

import android.os.SystemClock

/** Runs an action at most once per interval, so a double tap opens a link or a dialog once. */
class Throttler(private val intervalMillis: Long = 1000L) {
    private var lastRun = 0L

    fun throttle(action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        // A lastRun of 0 means nothing has run yet, and dropped calls don't restart the interval.
        // With 1000 ms, a run at 5000 blocks a call at 5600 but allows one at 6000.
        if (lastRun != 0L && now - lastRun < intervalMillis) return
        lastRun = now
        action()
    }
}
