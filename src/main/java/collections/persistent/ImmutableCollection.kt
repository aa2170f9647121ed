/*
 * Marker interface for read-only collections; it adds no members to Collection.
 */
package collections.persistent

interface ImmutableCollection<out E> : Collection<E> {
}
