/*
 * Holds a shared list of refresh listeners and, when notified, calls each one later on the main
 * looper.
 */
package app.refresh

import android.os.Handler
import android.os.Looper

object RefreshBus {

    private val listeners = mutableListOf<RefreshListener>()
    private val handler: Handler = Handler(Looper.getMainLooper())

    private fun dispatchToListeners() {
        // Iterating over a copy lets a listener add or remove listeners inside onRefresh.
        for (listener in listeners.toList()) {
            listener.onRefresh()
        }
    }

    fun addListener(listener: RefreshListener) {
        listeners.add(listener)
    }

    fun notifyListenersAsync() {
        handler.post {
            dispatchToListeners()
        }
    }

    fun removeListener(listener: RefreshListener) {
        listeners.remove(listener)
    }
}
