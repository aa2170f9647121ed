/*
 * Formats epoch milliseconds as month and day text in the default locale and time zone, adding the
 * year only for dates outside the current year.
 */
package app.common

import android.os.Build
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

object DateFormatter {
    fun formatDateWithYear(miniSecond: Long): String {
        val f = SimpleDateFormat("MMM dd")
        // Both SDK branches yield a pattern with two spaces before the year, e.g. "Mar 04  2019".
        val f1: DateFormat =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SimpleDateFormat("MMM dd  yyyy")
            } else {
                SimpleDateFormat("MMM dd  yyyy")
            }

        val cal = Calendar.getInstance()
        // The current year is read before the calendar is moved to the given time; a value from
        // last December, read in January, prints with its year.
        val year = cal[Calendar.YEAR]

        cal.timeInMillis = miniSecond

        return if (year != cal[Calendar.YEAR]) {
            f1.format(cal.time)
        } else {
            f.format(cal.time)
        }
    }

    fun formatMonthDay(miniSecond: Long): String {
        val f = SimpleDateFormat("MMM dd")
        val cal = Calendar.getInstance()
        cal.timeInMillis = miniSecond
        return f.format(cal.time)
    }
}
