/*
 * A fun interface, so Kotlin callers can pass a plain lambda.
 */
package chat.listeners

/** Told by [ChangeNotifier] that the saved favourites changed. */
fun interface ChangeListener {
    fun onChanged()
}
