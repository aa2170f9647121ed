/*
 * Supplies three fixed pages to ViewPager2: all matches, team favourites and league list, in that
 * order, each created once and returned by position.
 */
package ui.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.matchlist.LeagueListFragment
import app.matchlist.TeamFavoriteListFragment
import com.dorrimex.android.livescore.ui.list.AllMatchFragment

class HomeTabsAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = mutableListOf<Fragment>()

    init {
        fragments.add(AllMatchFragment())
        // Only the favourites page takes an argument, which is its list source under
        // TEAM_LIST_SRC.
        fragments.add(TeamFavoriteListFragment().apply {
            arguments = Bundle().apply {
                putInt(
                    "TEAM_LIST_SRC",
                    10010
                )
            }
        })
        fragments.add(LeagueListFragment())
    }

    override fun createFragment(position: Int): Fragment = fragments[position]

    /**
     * Fixed at 3, so it must change whenever init adds or removes a fragment.
     */
    override fun getItemCount(): Int = 3
}
