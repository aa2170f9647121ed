/*
 * Callback contract for one API error: a code plus an optional path, message and payload.
 */
package app.errors

interface ErrorListener {
    fun reportError(path: String?, errorCode: Int, errorMsg: String?, payload: String?)
}
