/*
 * Declares a list whose edit operations each return a PersistentList as their result, and whose
 * builder() hands out a MutableList that turns its contents back into a PersistentList through
 * build().
 */
package collections.persistent

interface PersistentList<E> : ImmutableList<E> {
    fun builder(): PersistentListBuilder<E>
    fun add(element: E): PersistentList<E>
    fun add(index: Int, element: E): PersistentList<E>
    fun addAll(elements: Collection<E>): PersistentList<E>
    fun remove(element: E): PersistentList<E>
    fun removeAll(elements: Collection<E>): PersistentList<E>
    fun removeMatching(predicate: (E) -> Boolean): PersistentList<E>
    fun removeAt(index: Int): PersistentList<E>
    fun set(index: Int, element: E): PersistentList<E>
    interface PersistentListBuilder<E> : MutableList<E> {
        fun build(): PersistentList<E>
    }
}
