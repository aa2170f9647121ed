/*
 * Shows one team's detail screen. It reads sport, team and league ids, a name and a logo URL from
 * intent extras, then builds a tabbed pager and a full-screen league picker popup. It then asks
 * the view model to poll the team's leagues. When the leagues arrive, the first one becomes the
 * selected league. Picking another in the popup does the same work: it updates the label, the
 * leagueId field and the pager adapter. The list then redraws, and each row's predicate compares
 * its league against the live leagueId.
 */
package com.dorrimex.android.livescore.ui.list

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TeamDetailBinding
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.ui.BaseLiveScoreActivity
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.listitem.LeagueItem
import app.matchlist.LeagueDataPredicate
import app.model.FavorLeague
import app.model.FavorLeagueState
import ui.pager.TeamTabsAdapter
import common.ui.ToastHelper
import app.livescore.viewmodel.SportsViewModel

class TeamDetailActivity : BaseLiveScoreActivity() {
    private val bindingLazy: Lazy<TeamDetailBinding> = lazy {
        TeamDetailBinding.inflate(
            layoutInflater
        )
    }
    private val binding by bindingLazy
    private var sportId: String? = null
    private var teamId: String? = null
    private var leagueId: String? = null
    private var logoUrl: String = ""
    private lateinit var matchListViewModel: SportsViewModel
    private lateinit var selectLeagueName: TextView
    private lateinit var scoreBoardContainer: ConstraintLayout
    private lateinit var selectLeagueContainer: ConstraintLayout
    private lateinit var tabContainer: TabLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var pagerAdapter: TeamTabsAdapter
    private lateinit var popupWindow: PopupWindow
    /**
     * Created in createLeaguePopup and used with safe calls, so a league result that arrives
     * before it exists does nothing.
     */
    private var leagueAdapter: GroupAdapter<GroupieViewHolder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing extra leaves its field null; setupViews and loadMatches turn null ids into
        // empty strings with orEmpty.
        intent?.getStringExtra("MATCH_SPORT_ID")
            ?.let { sportId = it }
        intent?.getStringExtra("TEAM_ID")
            ?.let { teamId = it }
        intent?.getStringExtra("LEAGUE_ID")
            ?.let { leagueId = it }
        intent?.getStringExtra("TEAM_DETAIL_NAME")
            ?.let { binding.teamName.text = it }

        intent?.getStringExtra("LOGO_URL")
            ?.let { logoUrl = it }


        // This order matters: the observer and the polling callbacks write to views and adapters
        // that setupViews creates, so they must exist before any result can arrive.
        setupViews()
        setupViewModel()
        loadMatches()
    }

    private fun setupViews() {
        findViewById<ImageView>(R.id.back_icon).setOnClickListener { onBackClick() }
        popupWindow = createLeaguePopup()
        scoreBoardContainer = findViewById(R.id.score_board_container)
        selectLeagueContainer = findViewById(R.id.team_league_selector)
        selectLeagueContainer.setOnClickListener { view -> onLeagueSelectorClick(view) }
        selectLeagueName = findViewById(R.id.team_league_name)
        tabContainer = findViewById(R.id.team_layout_tab)
        viewPager = findViewById(R.id.team_view_pager)
        // The pager starts with the intent's league id; later selections reach it only through
        // propagateLeagueId.
        pagerAdapter = TeamTabsAdapter(
            sportId.orEmpty(),
            teamId.orEmpty(),
            leagueId.orEmpty(),
            this,
        )
        viewPager.adapter = pagerAdapter
        TabLayoutMediator(
            tabContainer,
            viewPager
        ) { tab, position -> configureTab(tab, position) }.attach()

        Glide.with(this)
            .load(logoUrl)
            .placeholder(R.drawable.slc_detail_home_icon)
            .into(binding.teamIcon)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // TabLayoutMediator calls this once per tab when it attaches, so the pager is reset to the
        // first page each time.
        viewPager.setCurrentItem(0)
        // Tab titles are only set for these sport ids
        when (sportId) {
            "sr:sport:1" -> configureTabText(position, tab)
            "sr:sport:2" -> configureTabText(position, tab)
            "sr:sport:5" -> {
                // NOOP
            }

            "sr:sport:16" -> configureTabText(position, tab)
        }
    }

    /**
     * Positions 0 to 3 map to overview, fixtures, videos and news; any later position keeps an
     * empty title.
     */
    private fun configureTabText(
        position: Int,
        tab: TabLayout.Tab
    ) = when (position) {
        0 -> tab.setText(getString(R.string.slc_tab_overview))
        1 -> tab.setText(getString(R.string.slc_tab_fixtures))
        2 -> tab.setText(getString(R.string.slc_tab_videos))
        3 -> tab.setText(getString(R.string.slc_tab_news))
        else -> {
            // NOOP
        }
    }

    private fun onBackClick() {
        this.finish()
    }

    private fun onLeagueSelectorClick(view: View) {
        // With NO_GRAVITY at offset 0,0 and a MATCH_PARENT popup, the popup covers the window; the
        // view only supplies the window to attach to.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
    }

    private fun onLeagueItemClick(
        favorLeagueData: FavorLeague,
        view: View
    ) {
        selectLeague(favorLeagueData)
        // A full rebind is needed because each row's highlight comes from a predicate that reads
        // leagueId when bound, and selectLeague has just changed it.
        leagueAdapter?.notifyDataSetChanged()
        popupWindow.dismiss()
    }

    private fun setupViewModel() {
        matchListViewModel = ViewModelProvider(this)
            .get(SportsViewModel::class.java)
        // The observer is tied to this activity's lifecycle, so results only arrive while the
        // screen is started.
        matchListViewModel.leagueList.observe(this, ::onMatchListResult)
    }

    private fun onMatchListResult(
        result: FavorLeagueState
    ) {
        // Closes the dialog opened in loadMatches for both success and failure.
        loadingDialog.dismiss()

        when (result) {
            is FavorLeagueState.Success -> showLeagues(result.favorLeagueData)
            is FavorLeagueState.Failure -> {
                ToastHelper.showMessage(result.error.message)
            }
        }
    }

    private fun showLeagues(
        leagues: List<FavorLeague>,
    ) {
        val leagueSelectorItems: MutableList<Group> = mutableListOf()
        // Each predicate reads the activity's leagueId field each time it runs, so a later
        // selection changes which row it matches.
        leagues.forEach { league ->
            val leagueItem = LeagueItem(
                league,
                clickListener = { view -> onLeagueItemClick(league, view) },
                listener = object : LeagueDataPredicate {
                    override fun test(leagueData: FavorLeague): Boolean {
                        return leagueId == leagueData.betRadarId
                    }
                }
            )
            leagueSelectorItems.add(leagueItem)
        }
        // The first league replaces any LEAGUE_ID from the intent; an empty list leaves the
        // current selection and label unchanged.
        leagues.firstOrNull()?.let { selectLeague(it) }
        leagueAdapter?.update(leagueSelectorItems)
    }

    private fun selectLeague(favorLeague: FavorLeague) {
        selectLeagueName.text = favorLeague.name
        // Stored so the row predicates and later rebinds see the new selection.
        leagueId = favorLeague.betRadarId
        pagerAdapter.propagateLeagueId(favorLeague.betRadarId)
    }

    private fun createLeaguePopup(): PopupWindow {
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // With a null root, the layout's own root params are not applied; the PopupWindow below
        // sets the size explicitly.
        val popupView = inflater.inflate(
            R.layout.window_select_league,
            null
        )

        val leagueSelectorRecyclerView = popupView.findViewById<RecyclerView>(R.id.rv_league_selector)
        val divider = DividerItemDecoration(
            leagueSelectorRecyclerView.context,
            RecyclerView.VERTICAL
        )
        leagueSelectorRecyclerView.addItemDecoration(divider)
        leagueAdapter = GroupAdapter()
        leagueSelectorRecyclerView.adapter = leagueAdapter
        // Tapping the popup's background container closes the picker without changing the
        // selection.
        popupView.findViewById<ConstraintLayout>(R.id.league_pop_container).setOnClickListener { view ->
            onPopupContainerClick(view)
        }

        return PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            this.isOutsideTouchable = true
        }
    }

    private fun onPopupContainerClick(view: View) {
        popupWindow.dismiss()
    }

    private fun loadMatches() {
        loadingDialog.show()
        // The poll uses an empty team id when the TEAM_ID extra was absent; results come back
        // through onMatchListResult.
        matchListViewModel.pollLeagueList(teamId.orEmpty())
    }

}
