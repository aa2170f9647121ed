/*
 * Marker interface joining Set with ImmutableCollection, adding no members of its own.
 */
package collections.persistent

interface ImmutableSet<out E> : Set<E>, ImmutableCollection<E> {
}
