/*
 * Single-method interface, usable as a lambda, reporting an expand click.
 */
package app.callbacks

fun interface ResultCallback {
    fun onExpandClick(name: String, expanded: Boolean, id: String?)
}
