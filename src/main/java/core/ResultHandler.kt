/*
 * showMessage's default does nothing, so an implementer overrides it only if it actually shows
 * messages.
 */
package core

/** A screen that can show the user a message, such as a request's error. */
interface ResultHandler {
    fun showMessage(message: String) {}
}
