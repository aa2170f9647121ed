/*
 * Compares two instants by calendar day in the device's default time zone.
 */
package app.common

import java.util.Calendar

/** Date checks on epoch milliseconds, in the device's time zone. */
object DateUtils2 {
    fun isSameDay(first: Long, second: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        // Both the year and the day of year must match; for example, 23:59 and 00:01 of the next
        // day give false.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }
}
