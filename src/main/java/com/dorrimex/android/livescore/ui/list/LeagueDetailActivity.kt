/*
 * Reads the league's extras once in onCreate, fills the header, and pairs the sport's tab pages
 * with titles chosen for that sport.
 */
package com.dorrimex.android.livescore.ui.list

import android.os.Bundle
import app.ui.binding.LeagueDetailBinding
import com.bumptech.glide.Glide
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.ui.BaseLiveScoreActivity
import com.google.android.material.tabs.TabLayoutMediator
import ui.pager.SportTabsAdapter

/**
 * A league's screen: its name and logo over the tabs that SportTabsAdapter builds for the sport
 * (overview, fixtures, teams and news; American football has no overview). Opened with the extras
 * MATCH_SPORT_ID, LEAGUE_ID, PERFORM_ID, LOGO_URL and LEAGUE_DETAIL_NAME.
 */
class LeagueDetailActivity : BaseLiveScoreActivity() {
    private val binding by lazy { LeagueDetailBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing extra becomes an empty string here and for the league and perform ids below,
        // while the name may stay null.
        val sportId = intent.getStringExtra("MATCH_SPORT_ID").orEmpty()
        binding.leagueName.text = intent.getStringExtra("LEAGUE_DETAIL_NAME")
        binding.backIcon.setOnClickListener { finish() }
        Glide.with(this)
            .load(intent.getStringExtra("LOGO_URL").orEmpty())
            .placeholder(R.drawable.slc_detail_home_icon)
            .into(binding.leagueIcon)

        binding.leagueViewPager.adapter = SportTabsAdapter(
            sportId,
            intent.getStringExtra("LEAGUE_ID").orEmpty(),
            intent.getStringExtra("PERFORM_ID").orEmpty(),
            this
        )
        // The titles must match SportTabsAdapter's pages in count and order: three for this sport
        // id and four otherwise. A page past the end of the list would make titles[position]
        // throw.
        val titles = if (sportId == "sr:sport:16") {
            listOf(R.string.slc_tab_fixtures, R.string.slc_teams, R.string.slc_tab_news)
        } else {
            listOf(R.string.slc_tab_overview, R.string.slc_tab_fixtures, R.string.slc_teams, R.string.slc_tab_news)
        }
        // attach() needs the pager's adapter, which is why it comes after the adapter is set.
        TabLayoutMediator(binding.leagueTabs, binding.leagueViewPager) { tab, position ->
            tab.setText(titles[position])
        }.attach()
    }
}
