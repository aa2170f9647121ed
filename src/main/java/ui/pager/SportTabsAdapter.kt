/*
 * Builds the tab pages for one sport and league. For "sr:sport:1" and "sr:sport:2" these are an
 * overview widget, fixtures, team favourites and league news; for "sr:sport:16" they are the same
 * without the overview; other ids get none. The fragments built in init serve as templates that
 * createFragment copies, arguments included. getItemCount must agree with how many templates
 * addFragments adds for each id.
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
import app.matchlist.TeamFavoriteListFragment

/**
 * sportID picks the page set once in init; leagueID and performID only fill arguments.
 */
class SportTabsAdapter(
    private val sportID: String,
    private val leagueID: String,
    private val performID: String,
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
     * FragmentStateAdapter drops a page's fragment once its view is recycled and asks again when the
     * page comes back; a dropped fragment has lost its view model, so each call gets a new fragment
     * like the one built for that page.
     */
    override fun createFragment(position: Int): Fragment = fragments[position].let { built ->
        built.javaClass.getDeclaredConstructor().newInstance().apply { arguments = built.arguments?.let(::Bundle) }
    }

    override fun getItemCount(): Int {
        // 4, 4 and 3 match the templates added for each id; a mismatch makes createFragment index
        // past the list or leaves pages unshown.
        return when (sportID) {
            "sr:sport:1" -> 4
            "sr:sport:2" -> 4
            "sr:sport:16" -> 3
            else -> 0
        }
    }

    private fun addFragments(sportId: String) {
        // Insertion order is tab order, so position 0 is the overview for "sr:sport:1" and
        // "sr:sport:2" but fixtures for "sr:sport:16"; unknown ids add nothing.
        when (sportId) {
            "sr:sport:1", "sr:sport:2" -> {
                fragments.add(
                    OverviewWidgetFragment()
                        .apply {
                            arguments = Bundle().apply {
                                putString("MATCH_SPORT_ID", sportId)
                                putString("LEAGUE_ID", leagueID)
                                // widget_url_from is 2 here, where TeamTabsAdapter passes 1.
                                putInt(
                                    "widget_url_from",
                                    2
                                )
                            }
                        })
                fragments.add(
                    FixturesFragment()
                        .apply {
                            arguments = Bundle().apply {
                                putString("MATCH_SPORT_ID", sportId)
                                putString("LEAGUE_ID", leagueID)
                                // 20011 here, where TeamTabsAdapter passes 20010.
                                putInt(
                                    "FIXTURE_LIST_SRC",
                                    20011
                                )
                            }
                        })
                fragments.add(
                    TeamFavoriteListFragment().apply {
                        // The favourites page takes no sport id; TEAM_LIST_SRC 10011 differs from
                        // the 10010 that HomeTabsAdapter uses.
                        arguments = Bundle().apply {
                            putInt(
                                "TEAM_LIST_SRC",
                                10011
                            )
                            // This page gets performID under LEAGUE_ID, where the other pages get
                            // leagueID.
                            putString("LEAGUE_ID", performID)
                        }
                    })
                fragments.add(
                    LeagueNewsFragment()
                        .apply {
                            arguments = Bundle().apply {
                                // League news needs only the league id, not the sport id.
                                putString("LEAGUE_ID", leagueID)
                            }
                        })
            }

            "sr:sport:16" -> {
                // Same fixtures, favourites and news templates as above, with identical arguments
                // but no overview page, which is why the count is 3.
                fragments.add(
                    FixturesFragment()
                        .apply {
                            arguments = Bundle().apply {
                                putString("MATCH_SPORT_ID", sportId)
                                putString("LEAGUE_ID", leagueID)
                                putInt(
                                    "FIXTURE_LIST_SRC",
                                    20011
                                )
                            }
                        })
                fragments.add(
                    TeamFavoriteListFragment().apply {
                        arguments = Bundle().apply {
                            putInt(
                                "TEAM_LIST_SRC",
                                10011
                            )
                            putString("LEAGUE_ID", performID)
                        }
                    })
                fragments.add(
                    LeagueNewsFragment()
                        .apply {
                            arguments = Bundle().apply {
                                putString("LEAGUE_ID", leagueID)
                            }
                        })
            }
            else -> {}
        }
    }
}
