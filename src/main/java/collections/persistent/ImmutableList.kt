/*
 * Declares a read-only list type and a nested view class that shows a slice of another such list
 * by index arithmetic, without copying its elements.
 */
package collections.persistent

interface ImmutableList<out E> : List<E>, ImmutableCollection<E> {
    class ImmutableSubList<out E>(
        private val source: ImmutableList<E>,
        fromIndex: Int,
        toIndex: Int
    ) : AbstractList<E>(), ImmutableList<E> {
        private val offset: Int = fromIndex
        private val endIndex: Int = toIndex
        /**
         * The count of viewed elements, e.g. fromIndex 2 and toIndex 5 give 3; nothing here
         * changes it after construction.
         */
        override var size: Int = toIndex - fromIndex
            private set

        init {
            // validates the range against the source size
            androidx.compose.runtime.external.kotlinx.collections.immutable.internal.ListImplementation.c(fromIndex, toIndex, source.size)
        }

        override operator fun get(index: Int): E {
            androidx.compose.runtime.external.kotlinx.collections.immutable.internal.ListImplementation.a(index, size)
            // Shifts the view index into the source, e.g. offset 2 and index 1 read source[3].
            return source[offset + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
            androidx.compose.runtime.external.kotlinx.collections.immutable.internal.ListImplementation.c(fromIndex, toIndex, size)
            // The new view wraps the original source rather than this view, so both bounds shift
            // by offset, e.g. offset 2 with subList(1, 3) views source 3 until 5.
            return ImmutableSubList(source, fromIndex + offset, toIndex + offset)
        }
    }
}
