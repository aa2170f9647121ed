/*
 * Passes each API error to every registered listener, in the order they were added.
 */
package app.errors

object ApiErrorReporter {
    private val listeners = mutableListOf<ErrorListener>()

    fun addListener(report: ErrorListener) {
        // There is no duplicate check, so a listener added twice is called twice per error.
        listeners.add(report)
    }

    fun notifyListeners(path: String? = null, errorCode: Int, errorMsg: String?, payload: String? = null) {
        listeners.forEach {
            it.reportError(path, errorCode, errorMsg, payload)
        }
    }
}
