/*
 * Contract for two parameterless notifications: one on completion, one asking for a refresh.
 */
package bookingcode.callback

interface ResultCallback {
    fun onFinished()

    fun onRefresh()
}
