/*
 * Builds four tab pages for a team in one sport: an overview widget, fixtures, team news and
 * league news, each given the team id and, where used, the sport and league ids. "sr:sport:1",
 * "sr:sport:2" and "sr:sport:16" all get the same four pages, and other ids get none. Unlike
 * SportTabsAdapter, this adapter returns the same fragment instances each time. propagateLeagueId
 * lets the screen switch league after the pages exist.
 */
package ui.pager

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.matchlist.FixturesFragment
import app.matchlist.NewsFragment as LeagueNewsFragment
import app.matchlist.OverviewWidgetFragment
import app.matchlist.TeamNewsFragment

class TeamTabsAdapter(
    private val sportID: String,
    private val teamID: String,
    private val leagueID: String,
    activity: AppCompatActivity
) : FragmentStateAdapter(activity) {

    private val fragments = mutableListOf<Fragment>()

    init {
        addFragments(sportID)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        fragments.clear()
    }

    /**
     * Returns the instance from init, so propagateLeagueId reaches the same fragment the pager
     * shows.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int {
        // Must equal the count addFragments adds for the id: four for each listed sport, zero
        // otherwise.
        return when (sportID) {
            "sr:sport:1" -> 4
            "sr:sport:2" -> 4
            "sr:sport:16" -> 4
            else -> 0
        }
    }

    private fun addFragments(sportId: String) {
        when (sportId) {
            "sr:sport:1", "sr:sport:2", "sr:sport:16" -> {
                fragments.add(
                    OverviewWidgetFragment()
                        .apply {
                            arguments = Bundle().apply {
                                putString("MATCH_SPORT_ID", sportId)
                                putString("TEAM_ID", teamID)
                                putString("LEAGUE_ID", leagueID)
                                // Passes 1, where SportTabsAdapter passes 2 for this key.
                                putInt(
                                    "widget_url_from",
                                    1
                                )
                            }
                        })
                fragments.add(
                    FixturesFragment()
                        .apply {
                            arguments = Bundle().apply {
                                putString("MATCH_SPORT_ID", sportId)
                                putString("TEAM_ID", teamID)
                                putString("LEAGUE_ID", leagueID)
                                // 20010 here, where SportTabsAdapter passes 20011.
                                putInt(
                                    "FIXTURE_LIST_SRC",
                                    20010
                                )
                            }
                        })
                // Team news needs only the team id.
                fragments.add(
                    TeamNewsFragment()
                        .apply {
                            arguments = Bundle().apply {
                                putString("TEAM_ID", teamID)
                            }
                        })
                // League news gets only TEAM_ID here, with no league id, unlike in
                // SportTabsAdapter.
                fragments.add(
                    LeagueNewsFragment()
                        .apply {
                            arguments = Bundle().apply {
                                putString("TEAM_ID", teamID)
                            }
                        })
            }
            else -> {}
        }
    }

    /**
     * Pushes a new league only to the overview and fixtures pages. Fragments that are not added
     * get the new league in their arguments instead.
     */
    fun propagateLeagueId(leagueID: String) {
        for (fragment in fragments) {
            if (fragment is OverviewWidgetFragment) {
                // A fragment that is neither added nor holding arguments keeps its old league,
                // because ?. skips the put.
                if (fragment.isAdded) {
                    fragment.loadLeague(leagueID)
                } else {
                    fragment.arguments?.putString("LEAGUE_ID", leagueID)
                }
            }
            // Checked separately from the overview, so one pass updates both page types.
            if (fragment is FixturesFragment) {
                if (fragment.isAdded) {
                    fragment.onLeagueChanged(leagueID)
                } else {
                    fragment.arguments?.putString("LEAGUE_ID", leagueID)
                }
            }
        }
    }

}
