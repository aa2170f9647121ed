/*
 * Holds a text size in one Long, with the Float value's bits in the low 32 bits and a unit-type
 * index above them.
 */
package ui.unit

@JvmInline
value class TextUnit(internal val packedValue: Long) {

    // Unit type is kept in bits 32..39 of the packed value.
    val typeBits: Long
        get() = packedValue and 0xFF00000000L

    val type: TextUnitType
        get() = unitTypes[(typeBits ushr 32).toInt()]

    val value: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    companion object {
        private val unitTypes = arrayOf(TextUnitType.Unspecified, TextUnitType.Sp, TextUnitType.Em)

        val Unspecified = packFloat(0L, Float.NaN)
    }

    override fun toString(): String = when (type) {
        TextUnitType.Unspecified -> "Unspecified"
        TextUnitType.Sp -> "$value.sp"
        TextUnitType.Em -> "$value.em"
        else -> "Invalid"
    }
}
