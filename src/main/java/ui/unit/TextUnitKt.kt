/*
 * Builds sp TextUnits from numbers and interpolates two units of the same specified type, keeping
 * start's type bits.
 */
package ui.unit

import util.lerp as lerpFloat

fun createWithType(value: Float, type: Long): TextUnit = packFloat(type, value)

/**
 * 0x100000000L equals TextUnitType.Sp's pattern, so all three converters produce sp units.
 */
fun Double.toSp(): TextUnit = packFloat(0x100000000L, this.toFloat())

fun Float.floatToSp(): TextUnit = packFloat(0x100000000L, this)

fun Int.intToSp(): TextUnit = packFloat(0x100000000L, this.toFloat())

fun checkSameType(a: TextUnit, b: TextUnit) {
    require(!a.isUnspecified && !b.isUnspecified) { "Cannot perform operation for Unspecified type." }
    require(a.type == b.type) { "Cannot perform operation for ${a.type} and ${b.type}" }
}

val TextUnit.isUnspecified: Boolean
    get() = typeBits == 0L

fun lerp(start: TextUnit, stop: TextUnit, fraction: Float): TextUnit {
    // Throws IllegalArgumentException if either unit is unspecified or their types differ.
    checkSameType(start, stop)
    return packFloat(start.typeBits, lerpFloat(start.value, stop.value, fraction))
}

// Unit type bits are combined with the float's bits in the lower 32 bits.
fun packFloat(unitType: Long, v: Float): TextUnit =
    TextUnit(unitType or (v.toBits().toLong() and 0xFFFFFFFFL))
