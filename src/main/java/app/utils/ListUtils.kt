/*
 * A static listOf for Java callers; it copies the given array into a new list.
 */
package app.utils

object ListUtils {
    /** A list of the given items, in order. */
    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.toList()
}
