/*
 * Builds one match list page for each date up front, tells each page its calendar tab and date
 * through arguments, and serves those instances to ViewPager2.
 */
package ui.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.matchlist.MatchListFragment
import java.util.Date

class CalendarPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    dateList: List<Date>,
    calendarTab: Int = 1002
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragments = mutableListOf<Fragment>()

    init {
        // Pages follow dateList order, so position n shows dateList[n]; an empty dateList gives
        // zero pages.
        dateList.forEachIndexed { index, date ->
            val fragment = MatchListFragment()
            fragment.arguments = Bundle().apply {
                // Every page gets the same calendarTab; only the date differs between pages.
                putInt(
                    "KEY_CALENDAR_TAB",
                    calendarTab
                )
                putSerializable("KEY_SELECT_DATE", date)
            }
            fragments.add(fragment)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // After detaching, the list is empty, so a reattached adapter shows no pages.
        fragments.clear()
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the prebuilt instance, so a position that is asked for again gets the same
        // fragment object.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        // The page count follows the number of fragments built from dateList.
        return fragments.size
    }
}
