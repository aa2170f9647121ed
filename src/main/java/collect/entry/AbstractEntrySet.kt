package collect.entry

import collect.BaseMutableSet

/**
 * Base for a set of map entries; membership checks and removals are delegated
 * to [isEntryContained] and [removeEntry].
 */
abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : BaseMutableSet<E>() {

    abstract fun isEntryContained(element: Map.Entry<K, V>): Boolean

    abstract fun removeEntry(element: Map.Entry<*, *>): Boolean

    /**
     * Final so subclasses answer membership only through isEntryContained.
     */
    final override operator fun contains(element: E): Boolean {
        return isEntryContained(element)
    }

    /**
     * Final; removals go through removeEntry, which accepts entries of any key and value type.
     */
    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }
}
