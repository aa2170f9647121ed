/*
 * Keeps shared calendar state and helpers in one singleton: sizes, colours and typefaces for
 * drawing, the week start, today, one selected date and a day selection. It also does date
 * arithmetic for a scrolling list of week rows. The row helpers lay consecutive months end to end,
 * each taking ceil((offset + days) / 7) rows as measured by MonthDisplayHelper with weekStart.
 * They map between a global row position, its month and its row within that month. selectDay and
 * toggleDay both write selectedDates, which rebuildRangeDays replaces from selectionStart and
 * selectionEnd.
 */
package ui.calendar

import android.content.Context
import android.graphics.Typeface
import android.text.format.DateFormat
import android.util.DisplayMetrics
import android.util.Log
import android.util.MonthDisplayHelper
import java.util.Calendar
import kotlin.math.ceil

object CalendarUtils {

    /**
     * Sizes in whatever unit the caller passes; this object only stores and returns them.
     */
    private var cellWidth: Int = 0
    private var rowHeight: Int = 0
    private var headerHeight: Int = 0
    private var cellHeight: Int = 0
    private var textSize: Float = 0.toFloat()
    private var dayTextSize: Float = 0.toFloat()
    private var monthTextSize: Float = 0.toFloat()
    private var typeface: Typeface? = null
    private var boldTypeface: Typeface? = null

    /**
     * Colour ints, stored and returned unchanged for the drawing code.
     */
    private var dayColor: Int = 0
    private var highlightColor: Int = 0
    private var selectedDayColor: Int = 0
    private var disabledColor: Int = 0
    private var monthColor: Int = 0
    private var weekDayColor: Int = 0
    private var monthHeaderColor: Int = 0
    private var rangeColor: Int = 0

    /**
     * firstDay is only stored and returned by getFirstDay; weekStart is what every
     * MonthDisplayHelper here receives, so it decides each day's column and every month's row
     * count.
     */
    private var firstDay: Int = 0
    private var weekStart: Int = 0
    private var currentMonth: Calendar? = null
    /**
     * Reference day for isToday, isBeforeToday and isAfterToday; set at init and replaced only by
     * setToday or getToday, so it stays on the old day after midnight until one of them runs.
     */
    private var today: Calendar
    private var selectedDate: Calendar? = null
    /**
     * Selected days keyed by the d/M/yyyy string from formatDate(DAY_MONTH_YEAR); insertion order
     * is kept, so a rebuilt range reads from start to end.
     */
    private val selectedDates: LinkedHashMap<String, Calendar> = LinkedHashMap()
    private val highlightedDates: ArrayList<Calendar> = ArrayList()
    private val selectedIndices: LinkedHashSet<Int> = LinkedHashSet()
    /**
     * Ends of the range kept by selectDay; selectionStart never falls after selectionEnd, because
     * any tap at or before the start becomes a new start.
     */
    private var selectionStart: Calendar? = null
    private var selectionEnd: Calendar? = null
    private var rangeEnabled: Boolean = false
    var selectionMode = 1

    init {
        firstDay = Calendar.SUNDAY
        weekStart = Calendar.MONDAY
        currentMonth = Calendar.getInstance()
        today = Calendar.getInstance()
        selectedDate = Calendar.getInstance()
    }

    // Format codes accepted by formatMonth and formatDate
    const val MONTH = 100
    /**
     * MONTH gives yyyy/MM, the key format MonthCache uses; MONTH_YEAR gives the full month name
     * and year.
     */
    const val MONTH_YEAR = 200
    /**
     * DAY gives zero-padded yyyy/MM/dd; DAY_MONTH_YEAR gives unpadded d/M/yyyy.
     */
    const val DAY = 10
    const val DAY_MONTH_YEAR = 20

    /**
     * Returns the 1-based row within its month for a global row position counted from 0 at the
     * first row of startMonth. It adds each month's row count until the total passes position,
     * then counts back. Example: if startMonth has 5 rows and the next month 6, position 5 stops
     * the loop with startPosition 11 and weekCount 6, giving 6 - (11 - 5) + 1 = 1.
     */
    fun getRowForPosition(startMonth: Calendar, position: Int): Int {
        val helper = MonthDisplayHelper(
                startMonth.get(Calendar.YEAR),
                startMonth.get(Calendar.MONTH), weekStart)

        var found = false
        var startPosition = 0
        var weekCount = 0
        var row: Int

        while (!found) {
            // offset is the number of empty cells before day 1 in the first row, so a 31-day month
            // whose day 1 falls in the last column needs ceil((6 + 31) / 7) = 6 rows.
            weekCount = ceil((helper.offset + helper.numberOfDaysInMonth) / 7f).toInt()
            startPosition += weekCount
            if (position + 1 <= startPosition) {
                found = true
            }
            helper.nextMonth()
        }

        row = weekCount - (startPosition - position) + 1

        return row
    }


    /**
     * Walks months the same way as getRowForPosition and returns day 1 of the month holding
     * position; the time fields keep the values from Calendar.getInstance().
     */
    fun getMonthForPosition(startMonth: Calendar, position: Int): Calendar {

        val helper = MonthDisplayHelper(
                startMonth.get(Calendar.YEAR),
                startMonth.get(Calendar.MONTH), weekStart)

        var month = Calendar.getInstance()
        var found = false
        var startPosition = 0
        var weekCount = 0

        while (!found) {
            weekCount = ceil((helper.offset + helper.numberOfDaysInMonth) / 7f).toInt()
            startPosition += weekCount
            if (position + 1 <= startPosition) {
                month.set(helper.year, helper.month, 1)
                found = true
            }
            helper.nextMonth()
        }

        return month

    }


    /**
     * Returns the 0-based global row of day: the full row counts of every month before day's
     * month, plus getRowOf within it. Example: a 5-row startMonth and a day in row 2 of the next
     * month give 5 + 2 = 7. For the loop to end, day must be non-null and in startMonth or later.
     */
    fun getRowOfDay(day: Calendar?, startMonth: Calendar): Int {

        val helper = MonthDisplayHelper(
                startMonth.get(Calendar.YEAR),
                startMonth.get(Calendar.MONTH), weekStart)

        var found = false
        var startPosition = 0

        while (!found) {
            if (day != null && helper.month == day.get(Calendar.MONTH) && helper.year == day.get(Calendar.YEAR)) {
                found = true
                startPosition += helper.getRowOf(day.get(Calendar.DAY_OF_MONTH))
            } else
                startPosition += ceil((helper.offset + helper.numberOfDaysInMonth) / 7f).toInt()

            helper.nextMonth()
        }

        return startPosition

    }

    /**
     * Counts months including both ends: January to March of the same year gives 0 * 12 + 2 + 1 =
     * 3; days are ignored.
     */
    fun countMonths(startMonth: Calendar, endMonth: Calendar): Int {

        return (endMonth.get(Calendar.YEAR) - startMonth.get(Calendar.YEAR)) * 12 +
                (endMonth.get(Calendar.MONTH) - startMonth.get(Calendar.MONTH)) + 1

    }

    /**
     * Total rows of every month from startDay's month through endDay's month, both included, which
     * is the length of the row list the position helpers walk; endDay's month must not come before
     * startDay's.
     */
    fun countWeeks(startDay: Calendar, endDay: Calendar): Int {

        val helper = MonthDisplayHelper(
                startDay.get(Calendar.YEAR),
                startDay.get(Calendar.MONTH), weekStart)

        var found = false
        var startPosition = 0
        var weekCount = 0

        while (!found) {
            weekCount = ceil((helper.offset + helper.numberOfDaysInMonth) / 7f).toInt()
            startPosition += weekCount

            if (endDay.get(Calendar.MONTH) == helper.month && endDay.get(Calendar.YEAR) == helper.year)
                found = true
            helper.nextMonth()
        }
        return startPosition
    }

    /**
     * Month difference without the +1 of countMonths, so minDate's own month is 0 and the next is
     * 1. null gives -1, and so does a day one month before minDate.
     */
    fun monthsBetween(day: Calendar?, minDate: Calendar): Int {
        if (day == null) return -1
        return (day.get(Calendar.YEAR) - minDate.get(Calendar.YEAR)) * 12 + (day.get(Calendar.MONTH) - minDate.get(Calendar.MONTH))
    }

    fun setCurrentMonth(currentMonth: Calendar) {
        this.currentMonth = currentMonth
    }

    /**
     * MONTH_YEAR returns the localized full month name and year. MONTH returns yyyy/MM with the
     * month zero-padded, so month index 2 ends in /03. Any other code returns null.
     */
    fun formatMonth(monthCalendar: Calendar, format: Int): String? {
        val sb = StringBuffer()
        when (format) {
            MONTH_YEAR -> return DateFormat.format("MMMM yyyy", monthCalendar) as String
        }
        when (format) {
            MONTH -> {
                sb.append(monthCalendar.get(Calendar.YEAR)).append("/")
                val monthNumber = monthCalendar.get(Calendar.MONTH) + 1
                if (monthNumber < 10) sb.append("0")
                sb.append(monthNumber)
                return sb.toString()
            }
        }
        return null
    }

    /**
     * DAY yields zero-padded yyyy/MM/dd. 20, the value of DAY_MONTH_YEAR, yields d/M/yyyy. 30
     * yields M/d/yyyy. A null calendar or any other code yields the string NULL. Example: day 5 of
     * month index 2 ends in /03/05 under DAY and starts 5/3/ under DAY_MONTH_YEAR.
     */
    fun formatDate(calendar: Calendar?, format: Int): String {
        val sb = StringBuffer()
        if (calendar != null) {
            when (format) {
                DAY -> {

                    sb.append(calendar.get(Calendar.YEAR)).append("/")
                    // Calendar.MONTH is 0-based, so one is added before padding.
                    val monthNumber = calendar.get(Calendar.MONTH) + 1
                    if (monthNumber < 10) sb.append("0")
                    sb.append(monthNumber).append("/")
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    if (day < 10) sb.append("0")
                    sb.append(day)
                    return sb.toString()
                }
                20 -> {

                    sb.append(calendar.get(Calendar.DAY_OF_MONTH)).append("/")
                    return sb.append(calendar.get(Calendar.MONTH) + 1).append("/").append(calendar.get(Calendar.YEAR)).toString()
                }
                30 -> {

                    sb.append(calendar.get(Calendar.MONTH) + 1).append("/")
                    return sb.append(calendar.get(Calendar.DAY_OF_MONTH)).append("/").append(calendar.get(Calendar.YEAR)).toString()
                }
                else -> return "NULL"
            }
        }
        return "NULL"
    }

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
    }

    fun setMonthTextSize(textSize: Float) {
        monthTextSize = textSize
    }

    fun setDayTextSize(textSize: Float) {
        dayTextSize = textSize
    }

    fun setDayColor(dayColor: Int) {
        this.dayColor = dayColor
    }

    fun setHighlightColor(highlightColor: Int) {
        this.highlightColor = highlightColor
    }

    fun setSelectedDayColor(selectedDayColor: Int) {
        this.selectedDayColor = selectedDayColor
    }

    fun setDisabledColor(disabledColor: Int) {
        this.disabledColor = disabledColor
    }

    fun setMonthColor(monthColor: Int) {
        this.monthColor = monthColor
    }

    fun setWeekDayColor(weekDayColor: Int) {
        this.weekDayColor = weekDayColor
    }

    fun setMonthHeaderColor(monthHeaderColor: Int) {
        this.monthHeaderColor = monthHeaderColor
    }

    fun getMonthHeaderColor(): Int {
        return monthHeaderColor
    }


    fun getCellHeight(): Int {
        return cellHeight
    }

    fun setCellHeight(cellHeight: Int) {
        this.cellHeight = cellHeight
    }

    fun getCellWidth(): Int {
        return cellWidth
    }

    fun setCellWidth(cellWidth: Int) {
        this.cellWidth = cellWidth
    }

    fun getRowHeight(): Int {
        return rowHeight
    }

    fun setRowHeight(rowHeight: Int) {
        this.rowHeight = rowHeight
    }

    fun getHeaderHeight(): Int {
        return headerHeight
    }

    fun setHeaderHeight(headerHeight: Int) {
        this.headerHeight = headerHeight
    }

    fun getTextSize(): Float {
        return textSize
    }

    fun getMonthTextSize(): Float {
        return monthTextSize
    }

    fun getDayTextSize(): Float {
        return dayTextSize
    }

    fun getMonthColor(): Int {
        return monthColor
    }


    fun getDayColor(): Int {
        return dayColor
    }


    fun getSelectedDayColor(): Int {
        return selectedDayColor
    }


    fun getDisabledColor(): Int {
        return disabledColor
    }


    fun getWeekDayColor(): Int {
        return weekDayColor
    }


    fun getFirstDay(): Int {
        return firstDay
    }

    /**
     * Divides by densityDpi / DENSITY_DEFAULT (160): at 480 dpi the factor is 3, so 30 px becomes
     * 10 dp.
     */
    fun pxToDp(px: Float, context: Context): Float {
        return px / (context.resources
                .displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    fun getHighlightColor(): Int {
        return highlightColor
    }

    /**
     * Returns the live list, not a copy, so callers add or remove highlighted dates through it.
     */
    fun getHighlightedDates(): ArrayList<Calendar> {
        return highlightedDates
    }

    /**
     * Returns the live set itself, so callers change it directly.
     */
    fun getSelectedIndices(): LinkedHashSet<Int> {
        return selectedIndices
    }

    fun getTypeface(): Typeface? {
        return typeface
    }


    fun getBoldTypeface(): Typeface? {
        return boldTypeface
    }

    fun getCurrentMonth(): Calendar? {
        return currentMonth
    }

    fun getWeekStart(): Int {
        return weekStart
    }

    fun isToday(date: Calendar): Boolean {
        return isSameDay(today, date)
    }

    /**
     * Compares year, then month, then day of month against the stored today, ignoring the time of
     * day.
     */
    fun isBeforeToday(date: Calendar): Boolean {

        if (date.get(Calendar.YEAR) < today.get(Calendar.YEAR))
            return true
        else if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            if (date.get(Calendar.MONTH) < today.get(Calendar.MONTH)) {
                return true
            } else if (date.get(Calendar.MONTH) == today.get(Calendar.MONTH) && date.get(Calendar.DAY_OF_MONTH) < today.get(Calendar.DAY_OF_MONTH)) {
                return true
            }
        }

        return false

    }

    /**
     * Mirror of isBeforeToday; a date on today's day is neither before nor after.
     */
    fun isAfterToday(date: Calendar): Boolean {

        if (date.get(Calendar.YEAR) > today.get(Calendar.YEAR))
            return true
        else if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            if (date.get(Calendar.MONTH) > today.get(Calendar.MONTH)) {
                return true
            } else if (date.get(Calendar.MONTH) == today.get(Calendar.MONTH) && date.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH)) {
                return true
            }
        }

        return false
    }

    fun setFirstDay(firstDay: Int) {
        this.firstDay = firstDay
    }

    fun setWeekStart(weekStart: Int) {
        this.weekStart = weekStart
    }

    /**
     * Stores a clone only when the day differs from the current selection, and returns whether it
     * changed.
     */
    fun selectDate(selectedDate: Calendar): Boolean {
        if (!isSameDay(this.selectedDate, selectedDate)) {
            this.selectedDate = selectedDate.clone() as Calendar
            return true
        }
        return false
    }

    /**
     * Range selection by tap. Tapping either end clears the range. A date at or before the start,
     * or any date when there is no start, becomes the new start and drops the end. Any later date
     * becomes or replaces the end. Example: with the start on the 3rd, a tap on the 8th sets the
     * end, a tap on the 5th moves the end to the 5th, and a tap on the 1st restarts from the 1st.
     */
    fun selectDay(date: Calendar) {


        if (isSameDay(selectionStart, date)) {
            this.selectionStart = null
            this.selectionEnd = null
        } else if (isSameDay(selectionEnd, date)) {
            this.selectionStart = null
            this.selectionEnd = null
        } else if (date.before(selectionStart) || isSameDay(date, selectionStart) || selectionStart == null) {
            this.selectionStart = date
            this.selectionEnd = null
        } else
            this.selectionEnd = date



        rebuildRangeDays()
    }

    /**
     * Multi-select by tap: adds the day under its d/M/yyyy key, or removes it if present. It
     * shares selectedDates with the range code, so a later selectDay or rebuildRangeDays with an
     * incomplete range clears these days.
     */
    fun toggleDay(date: Calendar) {
        if (selectedDates.containsKey(formatDate(date, DAY_MONTH_YEAR))) {
            selectedDates.remove(formatDate(date, DAY_MONTH_YEAR))
        } else
            selectedDates.put(formatDate(date, DAY_MONTH_YEAR), date)

        Log.e("SIZE",selectedDates.size.toString())


    }

    /**
     * Refills selectedDates with one clone per day from selectionStart through selectionEnd; with
     * either end missing it only clears the map. Example: ends on the 3rd and the 5th give three
     * entries, in that order.
     */
    fun rebuildRangeDays() {
        if (selectionStart == null || selectionEnd == null) {
            selectedDates.clear()
            return
        }
        var startRange: Calendar? = null
        var endRange: Calendar? = null
        if (selectionStart != null && selectionEnd != null) {
            startRange = selectionStart!!.clone() as Calendar
            endRange = selectionEnd!!.clone() as Calendar
        } else {
            selectedDates.clear()
            return
        }

        selectedDates.clear()
        // isSameDay is needed as well as before(), which compares full timestamps; without it the
        // last day would be skipped whenever the end's time of day is earlier than the start's.
        while (startRange.before(endRange) or isSameDay(startRange, endRange)) {
            selectedDates.put(formatDate(startRange, DAY_MONTH_YEAR), startRange.clone() as Calendar)
            startRange.add(Calendar.DAY_OF_YEAR, 1)

        }
    }


    fun getSelectedDate(): Calendar? {
        return selectedDate
    }

    /**
     * Live map, shared with toggleDay and rebuildRangeDays.
     */
    fun getSelectedDays(): LinkedHashMap<String, Calendar> {
        return selectedDates
    }

    fun setToday(calendar: Calendar) {
        today = calendar
    }

    /**
     * Resets today to the current moment before returning it. Calling this therefore also moves
     * isToday and the before/after checks, and drops any value from setToday.
     */
    fun getToday(): Calendar {
        today = Calendar.getInstance()
        return today
    }


    /**
     * Compares year, month and day of month only; false if either is null.
     */
    fun isSameDay(date1: Calendar?, date2: Calendar?): Boolean {
        return date1 != null && date2 != null && (date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR) && date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH) && date1.get(Calendar.DAY_OF_MONTH) == date2.get(Calendar.DAY_OF_MONTH))
    }

    fun setRangeEnabled(range: Boolean) {
        rangeEnabled = range
    }

    fun setRangeColor(rangeColor: Int) {
        this.rangeColor = rangeColor
    }

    fun getRangeColor(): Int {
        return rangeColor
    }
}
