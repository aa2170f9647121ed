/*
 * Names the three unit types by Long patterns matching TextUnit's type bits; any other pattern
 * prints as Invalid.
 */
package ui.unit

@JvmInline
value class TextUnitType(internal val type: Long) {

    override fun toString(): String = when (this) {
        Unspecified -> "Unspecified"
        Sp -> "Sp"
        Em -> "Em"
        else -> "Invalid"
    }

    companion object {
        val Unspecified: TextUnitType = TextUnitType(0x0000000000000000L)

        val Sp: TextUnitType = TextUnitType(0x0000000100000000L)

        val Em: TextUnitType = TextUnitType(0x0000000200000000L)
    }
}
