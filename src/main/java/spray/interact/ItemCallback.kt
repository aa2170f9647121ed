/*
 * Single-method listener that hands a tapped item of type T back to its owner.
 */
package spray.interact

interface ItemCallback<T : Any> {
    fun onItem(item: T)
}
