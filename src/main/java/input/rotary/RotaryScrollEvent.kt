package input.rotary

class RotaryScrollEvent(
    /**
     * The amount (in pixels) scrolled vertically by a rotary event.
     */
    val verticalScrollPixels: Float,

    /**
     * The amount (in pixels) scrolled horizontally by a rotary event.
     */
    val horizontalScrollPixels: Float,

    /**
     * The time in milliseconds since boot at which the event was performed.
     */
    val uptimeMillis: Long
) {
    /**
     * All three fields must match, so two events with equal scroll amounts but different
     * uptimeMillis are distinct.
     */
    override fun equals(other: Any?): Boolean =
        other is RotaryScrollEvent &&
            other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis

    /**
     * Fields are mixed in equals' order with multiplier 31. For pixels 0f, 0f and uptimeMillis 5,
     * the result is 31 * (31 * 0 + 0) + 5 = 5.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        return result
    }

    override fun toString(): String =
        "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels,horizontalScrollPixels=$horizontalScrollPixels,uptimeMillis=$uptimeMillis)"
}
