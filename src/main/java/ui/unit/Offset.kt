/*
 * Stores a 2D offset as two Float bit patterns packed into one Long, with x in the upper half and
 * y in the lower. Each operator unpacks both axes, computes per axis and repacks through
 * packOffset.
 */
package ui.unit

@JvmInline
value class Offset internal constructor(internal val packedValue: Long) {

    val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    fun copy(x: Float = this.x, y: Float = this.y): Offset {
        return packOffset(x, y)
    }

    operator fun minus(other: Offset): Offset {
        return packOffset(x - other.x, y - other.y)
    }

    operator fun plus(other: Offset): Offset {
        return packOffset(x + other.x, y + other.y)
    }

    operator fun times(operand: Float): Offset {
        return packOffset(x * operand, y * operand)
    }

    override fun toString(): String = "($x, $y) px/sec"

    companion object {
        val Zero = packOffset(0.0f, 0.0f)
    }
}
