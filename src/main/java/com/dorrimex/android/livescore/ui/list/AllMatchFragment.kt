package com.dorrimex.android.livescore.ui.list

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.VoidCallback
import app.sheets.BaseFragment
import com.dorrimex.android.livescore.R

/**
 * The "All matches" page of the live-score tab (and, through MatchListFragment2, the Olympics
 * page): a pager of days for the sport that DefaultLabelProvider holds. Each day's list is a
 * MatchListFragment, handed to the pager by CalendarPagerAdapter once that list is in the build.
 */
open class AllMatchFragment : BaseFragment(R.layout.slc_fragment_all_match), VoidCallback {

    protected lateinit var dayPager: ViewPager2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dayPager = view.findViewById(R.id.view_pager)
    }

    /** The selected sport changed: the day pages are rebuilt by MatchFragment reattaching its tabs. */
    override fun refresh() {}
}
