/*
 * Process-wide registry of change listeners. notifyListeners calls each listener's onChanged in
 * registration order on the calling thread, while notifyOnMainThread posts that same pass to the
 * main looper.
 */
package chat.listeners

import android.os.Handler
import android.os.Looper

object ChangeNotifier {

    private val listeners = ArrayList<ChangeListener>()

    private val handler = Handler(Looper.getMainLooper())

    fun addListener(listener: ChangeListener) {
        listeners.add(listener)
    }

    fun notifyOnMainThread() {
        handler
            .post(::notifyListeners)
    }

    fun notifyListeners() {
        listeners.forEach {
            it.onChanged()
        }
    }

    fun removeListener(listener: ChangeListener) {
        listeners.remove(listener)
    }
}
