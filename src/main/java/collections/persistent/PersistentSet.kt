/*
 * Read-only set whose add and remove each return a PersistentSet.
 */
package collections.persistent

interface PersistentSet<E> : ImmutableSet<E> {
    fun add(element: E): PersistentSet<E>
    fun remove(element: E): PersistentSet<E>
}
