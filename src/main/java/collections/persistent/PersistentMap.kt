/*
 * Read-only map that hands out a mutable builder whose build() yields a PersistentMap.
 */
package collections.persistent

interface PersistentMap<K, V> : Map<K, V> {
    fun builder(): PersistentMapBuilder<K, V>
    interface PersistentMapBuilder<K, V> : MutableMap<K, V> {
        fun build(): PersistentMap<K, V>
    }
}
