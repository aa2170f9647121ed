/*
 * Base for match modes, compared and hashed solely by key, which must be assigned before equals or
 * hashCode runs.
 */
package autolink

sealed class MatchMode {
    lateinit var key: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchMode) return false

        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
