package ui.unit

/**
 * Masking stops a negative y's sign extension from overwriting x's upper bits.
 */
private const val OffsetColumnMask = 0xFFFFFFFF

// x goes into the upper 32 bits, y into the lower 32 bits.
internal fun packOffset(x: Float, y: Float): Offset = Offset((x.toBits().toLong() shl 32) or
    (y.toBits().toLong() and OffsetColumnMask))
