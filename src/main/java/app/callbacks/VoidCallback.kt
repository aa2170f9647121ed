/*
 * Single-method interface, usable as a lambda, for a parameterless refresh request.
 */
package app.callbacks

fun interface VoidCallback {
    fun refresh()
}
