/*
 * Top-level factory functions, each returning a persistent map, list or set obtained from an
 * implementation class.
 */
package collections.persistent

import f0.l_2

fun <K, V> persistentMapOf(): PersistentMap<K, V> {
    return g0.d_2.d.a()
}

fun <E> persistentListOf(): PersistentList<E> {
    return l_2.b()
}

fun <E> persistentSetOf(): PersistentSet<E> {
    return androidx.compose.runtime.external.kotlinx.collections.immutable.implementation.persistentOrderedSet.PersistentOrderedSet.e.a()
}
