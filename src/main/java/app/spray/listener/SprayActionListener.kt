/*
 * Callback for reporting info, warning and error messages as plain strings.
 */
package app.spray.listener

interface SprayActionListener {
    fun onInfo(message: String)
    fun onWarning(message: String)
    fun onError(message: String)
}
