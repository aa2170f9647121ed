/*
 * Serves calendar pages to a ViewPager, building one MonthView per page on demand from a position
 * offset against the start day. The constructor clamps the date range around today and derives the
 * page count once, so it stays fixed for the adapter's life. instantiateItem asks CalendarUtils
 * for the month and row of a position, wires the pager's callback into the view and caches the
 * view for getMonthView.
 */
package app.calendar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.dorrimex.android.livescore.widget.calendar.views.EventsCalendar
import com.dorrimex.android.livescore.widget.calendar.views.MonthView
import java.util.Calendar
import ui.calendar.CalendarUtils

class MonthPagerAdapter(
    viewPager: EventsCalendar,
    startDay: Calendar,
    endDay: Calendar,
) : PagerAdapter() {
    private val context: Context = viewPager.context
    private val viewPager: MonthView.Callback = viewPager
    /**
     * A start day that is not before today is replaced by the current time, so the range never
     * begins after today.
     */
    private val startDay: Calendar = if (CalendarUtils.instance.isBeforeToday(startDay)) startDay else Calendar.getInstance()
    /**
     * Likewise, an end day that is not after today becomes the current time.
     */
    private val endDay: Calendar = if (CalendarUtils.instance.isAfterToday(endDay)) endDay else Calendar.getInstance()
    /**
     * The page count comes from the week count between the clamped days, and the cache array below
     * is sized from it.
     */
    private val monthCount: Int = CalendarUtils.instance.countWeeks(this.startDay, this.endDay)
    /**
     * Slots stay null until their page is instantiated; destroyItem only detaches the view and
     * leaves its slot filled.
     */
    private val monthViews = arrayOfNulls<MonthView>(monthCount)

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any,
    ) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return monthCount
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int,
    ): Any {
        val month = CalendarUtils.instance.getMonthForPosition(startDay, position)
        val row = CalendarUtils.instance.getRowForPosition(startDay, position)
        val monthView = MonthView(context, month, CalendarUtils.instance.getWeekStart(), row)
        monthView.setCallback(viewPager)
        monthViews[position] = monthView
        container.addView(monthView)
        return monthView
    }

    override fun isViewFromObject(
        view: View,
        obj: Any,
    ): Boolean {
        // This works because instantiateItem returns the view itself as the page key.
        return view == obj
    }

    fun getMonthView(position: Int): MonthView? {
        // Returns null for a position never instantiated and throws for a position outside 0 until
        // monthCount.
        return monthViews[position]
    }
}
