/*
 * Records one found link's range, original and transformed text, and the mode that found it.
 */
package autolink

class LinkMatch(var startPoint: Int,
                var endPoint: Int,
                var originalText: String,
                var transformedText: String,
                val mode: MatchMode) {

    /**
     * Only endPoint decides equality and hash, so matches ending at the same offset collapse in
     * sets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LinkMatch
        if (endPoint != other.endPoint) return false
        return true
    }

    override fun hashCode(): Int {
        return endPoint
    }
}
