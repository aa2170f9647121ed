/*
 * Holds one MonthData per month from startMonth through endMonth, so an int value can be stored
 * and looked up per day by Calendar. Each month is keyed by the yyyy/MM string of
 * formatMonth(MONTH). setRange must run before lookups: until then the map is empty, getMonth
 * returns null and getDayValue returns -1. Each setRange call rebuilds the map and drops all
 * stored values.
 */
package ui.calendar

import java.util.Calendar
import java.util.LinkedHashMap

object MonthCache {

    private var startMonth: Calendar
    private var endMonth: Calendar
    private var monthCount: Int
    private var monthMap: LinkedHashMap<String, MonthData>

    fun getMonthFor(monthCalendar: Calendar): MonthData? {
        return getMonth(CalendarUtils.formatMonth(monthCalendar = monthCalendar, format = CalendarUtils.MONTH))
    }

    fun getMonth(monthString: String?): MonthData? {
        return monthMap[monthString]
    }

    /**
     * Checks the month inclusively: years outside the range fail, and in the boundary years months
     * before the start or after the end fail.
     */
    fun isInRange(mDate: Calendar): Boolean {

        val m = mDate.get(Calendar.MONTH)
        val y = mDate.get(Calendar.YEAR)

        if ((y >= startMonth.get(Calendar.YEAR)) and (y <= endMonth.get(Calendar.YEAR))) {

            if ((y == startMonth.get(Calendar.YEAR)) and (m < startMonth.get(Calendar.MONTH))) return false
            if ((y == endMonth.get(Calendar.YEAR)) and (m > endMonth.get(Calendar.MONTH))) return false
        } else {
            return false
        }
        return true
    }

    fun setRange(startMonth: Calendar, endMonth: Calendar) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        monthCount = CalendarUtils.countMonths(startMonth, endMonth)

        monthMap = LinkedHashMap(monthCount)
        populateMonths()
    }

    /**
     * Each MonthData clones the calendar it gets, so advancing monthCal in place leaves the months
     * already stored unchanged.
     */
    private fun populateMonths() {

        var monthCal = startMonth.clone() as Calendar
        for (i in 0 until monthCount) {
            val key = CalendarUtils.formatMonth(monthCalendar = monthCal, format = CalendarUtils.MONTH)

            val monthData = MonthData(monthCal)
            monthMap.put(key!!, monthData)
            monthCal.add(Calendar.MONTH, 1)
        }
    }

    /**
     * -1 when the month is not cached; a cached month returns 0 for a day that has no value.
     */
    fun getDayValue(calendar: Calendar): Int {

        return getMonthFor(calendar)?.getValue(calendar.get(Calendar.DAY_OF_MONTH)) ?: -1

    }

    fun setDayValue(calendar: Calendar, value: Int) {
        val key = CalendarUtils.formatDate(calendar = calendar, format = CalendarUtils.DAY)
        if (key.isNotEmpty()) {
            // The first seven characters of yyyy/MM/dd are yyyy/MM, the same key
            // formatMonth(MONTH) builds for this month.
            val monthKey = key.substring(0, 7)
            getMonth(monthKey)?.setValue(calendar.get(Calendar.DAY_OF_MONTH), value)
        }
    }

    /**
     * Walks the keys populateMonths created and empties each month, keeping the map itself.
     */
    fun clearValues() {
        val monthCal = startMonth.clone() as Calendar
        for (i in 0 until monthMap.size) {
            val key = CalendarUtils.formatMonth(monthCal, CalendarUtils.MONTH)
            monthMap.get(key)?.clear()
            monthCal.add(Calendar.MONTH, 1)
        }

    }

    init {
        startMonth = Calendar.getInstance()
        endMonth = Calendar.getInstance()
        monthCount = 0
        monthMap = LinkedHashMap()
    }
}
