/*
 * Stores one int per day of a month in a SparseIntArray keyed by day of month, beside a cloned
 * Calendar for that month; getValue returns 0 for a day never set.
 */
package ui.calendar

import android.util.MonthDisplayHelper
import android.util.SparseIntArray
import java.util.Calendar

class MonthData(month: Calendar) {

    private val displayHelper: MonthDisplayHelper
    private val numberOfDays: Int
    private val dayValues: SparseIntArray
    val calendar: Calendar

    fun setValue(day: Int, value: Int) {
        dayValues.put(day, value)
    }

    fun clear() {
        dayValues.clear()
    }

    fun getValue(date: Int): Int {
        return dayValues.get(date)
    }

    /**
     * The helper uses its default week start and serves only to size the array to the month's day
     * count.
     */
    init {
        calendar = month.clone() as Calendar
        displayHelper = MonthDisplayHelper(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))
        numberOfDays = displayHelper.numberOfDaysInMonth
        dayValues = SparseIntArray(numberOfDays)
    }
}
