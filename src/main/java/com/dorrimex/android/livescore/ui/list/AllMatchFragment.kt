/*
 * Builds the list of days around today when the view is created and hands it to the pager,
 * choosing the favourites variant when the parent is My Favourite.
 */
package com.dorrimex.android.livescore.ui.list

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.VoidCallback
import app.matchlist.MyFavoriteFragment
import app.sheets.BaseFragment
import com.dorrimex.android.livescore.R
import java.util.Calendar
import ui.pager.CalendarPagerAdapter

/**
 * The "All matches" page of the live-score tab (and, through MatchListFragment2, the Olympics
 * page; on My Favourite, its Matches page of the followed matches): a pager of days for the sport that DefaultLabelProvider holds, from fifteen days before
 * today to fifteen after, opening on today. Each day's list is a MatchListFragment, handed to the
 * pager by CalendarPagerAdapter.
 */
open class AllMatchFragment : BaseFragment(R.layout.slc_fragment_all_match), VoidCallback {

    protected lateinit var dayPager: ViewPager2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dayPager = view.findViewById(R.id.view_pager)
        // Yields 31 dates: index 0 is fifteen days ago, index 15 is today and index 30 is fifteen
        // days ahead. Each comes from a fresh Calendar, so it carries the current time of day.
        val days = (-DAYS_AROUND_TODAY..DAYS_AROUND_TODAY).map { offset ->
            Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }.time
        }
        // On My Favourite's Matches page, each day lists the matches the user follows (1003).
        val calendarTab = if (parentFragment is MyFavoriteFragment) 1003 else 1002
        // Pages belong to the child fragment manager, and the adapter follows the view's lifecycle
        // rather than the fragment's.
        dayPager.adapter = CalendarPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, days, calendarTab)
        // Opens on index 15, today, without a scrolling animation.
        dayPager.setCurrentItem(DAYS_AROUND_TODAY, false)
    }

    /** The selected sport changed: the day pages are rebuilt by MatchFragment reattaching its tabs. */
    override fun refresh() {}

    private companion object {
        /** CalendarPagerAdapter has 31 pages: today and fifteen days on either side. */
        const val DAYS_AROUND_TODAY = 15
    }
}
