/*
 * Shortens counts of 1000 and up to one decimal plus a suffix; for example, 1500 gives exponent 1
 * and prints 1.5k.
 */
package app.common

object CompactNumberFormatter {
    fun format(count: Long): String {
        if (count < 1000) return count.toString()

        val exp = (Math.log(count.toDouble()) / Math.log(1000.0)).toInt()
        return String.format(
            "%.1f%c",
            count / Math.pow(1000.0, exp.toDouble()),
            "kMGTPE"[exp - 1]
        )
    }

}
