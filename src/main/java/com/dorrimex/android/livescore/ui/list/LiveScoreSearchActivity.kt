/*
 * Runs a live-score search screen. Typed or submitted queries of three or more characters start a
 * keyword search through SportsViewModel, and three tab buttons re-run the last query as a top,
 * teams-only or leagues-only search. Each LiveData result dismisses the loading dialog, and
 * showResults turns it into Groupie rows whose clicks open team or league detail screens. Past
 * queries sit in a deque, newest first, which is saved as a JSON string array through
 * LiveSearchManager and shown as chips in a flow layout. onCreate binds views and loads history
 * before the adapters are built, and it observes the view model last.
 */
package com.dorrimex.android.livescore.ui.list

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.listitem.FavorLeagueHeader
import app.listitem.FavorTeamHeader
import app.listitem.NoSearchResultItem
import app.listitem.SearchHeaderItem
import app.listitem.SpaceItem
import app.livescore.viewmodel.SportsViewModel
import app.model.FavorLeague
import app.model.SearchResult
import app.model.SearchResult2
import app.model.SearchState
import favorites.FavoriteType as SearchType
import app.model.TournamentData
import app.label.DefaultLabelProvider
import app.ui.binding.LivescoreSearchBinding
import app.ui.ext.ViewUtils
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.ui.ItemAdapter as FlowAdapter
import com.dorrimex.android.common.ui.FlowLayout
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.dorrimex.android.common.widget.SimpleSearchAppBar
import com.dorrimex.android.livescore.R
import search2.LiveSearchManager
import java.util.Deque
import java.util.LinkedList

class LiveScoreSearchActivity : SportyBaseActivity(), SearchHeaderItem.OnViewAllListener {

    /**
     * Exposes three LiveData streams, one per search kind, each observed in setupViewModel.
     */
    lateinit var matchListViewModel: SportsViewModel
    private lateinit var searchBar: SimpleSearchAppBar
    /**
     * Holds the result rows; showResults replaces its whole content on each result, and clearing
     * history empties it.
     */
    lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>

    private lateinit var searchHistoryLayout: ConstraintLayout

    private lateinit var searchTypeLayout: LinearLayoutCompat
    /**
     * Stays null until the first performSearch, so the tab buttons do nothing before a search has
     * run; afterwards each tab re-queries with this value.
     */
    private var currentQuery: String? = null

    private lateinit var topButton: Button

    private lateinit var teamsButton: Button

    private lateinit var leaguesButton: Button
    /**
     * Debounces typing: every text change or submit removes all pending callbacks before posting a
     * new one.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val binding by lazy {
        LivescoreSearchBinding.inflate(layoutInflater)
    }

    /**
     * 缓存查询历史
     */
    private var historyAdapter: SearchHistoryAdapter? = null
    /**
     * Newest query at the head. addToHistory drops the tail entry when ten are held and moves a
     * repeated query to the front.
     */
    private val searchHistory: Deque<String> = LinkedList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view comes from the binding, but bindViews also looks up views by id, which
        // only works after this call.
        setContentView(binding.root)

        // Must run before setupRecyclerView, because loadHistory fills the deque that
        // refreshHistoryAdapter reads.
        bindViews()
        setupRecyclerView()
        setupViewModel()
    }

    private fun bindViews() {
        searchHistoryLayout = findViewById(R.id.search_history_layout)
        searchTypeLayout = findViewById(R.id.search_type_layout)
        topButton = findViewById(R.id.top_button)
        teamsButton = findViewById(R.id.teams_button)
        leaguesButton = findViewById(R.id.leagues_button)
        val clearText = findViewById<TextView>(R.id.clear_text)
        // Top is the default tab; performSearch selects it again on every new query.
        topButton.isSelected = true

        loadHistory()
        // With no saved history the chip area starts hidden; a later search or focus change can
        // show it.
        if (searchHistory.isEmpty()) {
            ViewUtils.hide(searchHistoryLayout)
        }

        clearText.setOnClickListener(this::onClearHistoryClick)
        topButton.setOnClickListener(this::onTopButtonClick)
        teamsButton.setOnClickListener(this::onTeamsButtonClick)
        leaguesButton.setOnClickListener(this::onLeaguesButtonClick)

        val bar = findViewById<SimpleSearchAppBar>(R.id.livescore_search_bar)
        // searchBar is assigned only at the end of bindViews, which is fine because these
        // callbacks use it only when they fire.
        bar.searchQueryTextListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Cancels any debounced search so a submit does not run the same query twice.
                mainHandler.removeCallbacksAndMessages(null)
                searchBar.getSearchView().clearFocus()
                // Submissions shorter than three characters are ignored, apart from clearing
                // focus.
                if ((query?.length ?: 0) >= 3) {
                    performSearch(query!!)
                }
                return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                val queryLen = query?.length ?: 0
                mainHandler.removeCallbacksAndMessages(null)
                if (queryLen >= 3) {
                    // Searches 1500 ms after the last keystroke. Typing "ars" and then "arse"
                    // within that window cancels the first post, so only "arse" is searched.
                    mainHandler.postDelayed({
                        performSearch(query!!)
                    }, 1500)
                } else {
                    // Below three characters the tabs are hidden and the history chips return, if
                    // there are any.
                    ViewUtils.hide(searchTypeLayout)
                    if (!searchHistory.isEmpty()) {
                        ViewUtils.show(searchHistoryLayout)
                    }
                }
                return true
            }
        }
        bar.getSearchView().setOnQueryTextFocusChangeListener { v: View?, hasFocus: Boolean ->
            onSearchFocusChange(v, hasFocus)
        }
        bar.buttonClickListener = object : SimpleSearchAppBar.BackClickListener {
            override fun onBackClick() {
                finish()
            }
        }
        // Opens the search field when the screen starts, so the user can type at once.
        bar.expandSearch()
        searchBar = bar
    }

    private fun setupRecyclerView() {
        groupAdapter = GroupAdapter()

        with(binding.recyclerView) {
            val lm = LinearLayoutManager(context)
            val did = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // The custom divider drawable is applied only if it resolves; otherwise the decoration
            // keeps its default drawable.
            val did1 = ContextCompat.getDrawable(context, R.drawable.slc_list_divider)
            if (did1 != null) {
                did.setDrawable(did1)
            }

            adapter = groupAdapter
            layoutManager = lm
            addItemDecoration(did)
        }

        with(binding.flow) {
            setOnItemClickListener(this@LiveScoreSearchActivity::onHistoryItemClick)
        }
        // Builds the chip adapter from history loaded in bindViews; with an empty deque no adapter
        // is set yet.
        refreshHistoryAdapter()
    }

    private fun setupViewModel() {
        // The view model is scoped to this activity, so its LiveData survives configuration
        // changes and replays the latest value to the new observers.
        matchListViewModel = ViewModelProvider(this)[SportsViewModel::class.java]
        matchListViewModel.keywordResult.observe(this, this::onMatchResult)
        matchListViewModel.teamsKeywordResult.observe(this, this::onTeamsResult)
        matchListViewModel.leaguesKeywordResult.observe(this, this::onLeaguesResult)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending debounced search so performSearch does not run after the activity is
        // destroyed.
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun onMatchResult(result: SearchResult) {
        // The dialog is dismissed for every result, even a failed one; only Success changes the
        // list.
        loadingDialog.dismiss()
        if (result is SearchResult.Success) {
            // true marks the combined keyword search, which alone may show a header's "view all"
            // link.
            showResults(result.searchData, true)
        }
    }

    private fun onTeamsResult(result: SearchState) {
        loadingDialog.dismiss()
        if (result is SearchState.Success) {
            // The teams-only result is wrapped with the league slot null, so showResults renders
            // teams alone, without a "view all" link.
            showResults(SearchResult2(null, result.searchData), false)
        }
    }

    private fun onLeaguesResult(result: SearchState) {
        loadingDialog.dismiss()
        if (result is SearchState.Success) {
            showResults(SearchResult2(result.searchData, null), false)
        }
    }

    /**
     * Gaining focus switches back to history mode; losing focus changes nothing.
     */
    private fun onSearchFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            ViewUtils.hide(searchTypeLayout)
            if (searchHistory.isNotEmpty()) {
                ViewUtils.show(searchHistoryLayout)
            }
        }
    }

    private fun onLeaguesButtonClick(v: View?) {
        // Selects this tab, clears the other two and asks for leagues matching the last searched
        // query; onLeaguesResult renders the answer.
        if (currentQuery != null) {
            leaguesButton.isSelected = true
            teamsButton.isSelected = false
            topButton.isSelected = false
            loadingDialog.show()
            matchListViewModel.searchLeaguesKeyword(
                DefaultLabelProvider.getSportId(),
                currentQuery!!
            )
        }

    }

    /**
     * Same pattern as the leagues tab, but the search is teams-only and the answer arrives in
     * onTeamsResult.
     */
    private fun onTeamsButtonClick(v: View?) {
        if (currentQuery != null) {
            teamsButton.isSelected = true
            topButton.isSelected = false
            leaguesButton.isSelected = false
            loadingDialog.show()
            matchListViewModel.searchTeams(
                DefaultLabelProvider.getSportId(),
                currentQuery!!
            )
        }


    }

    /**
     * Re-runs the combined keyword search without touching history, unlike performSearch.
     */
    private fun onTopButtonClick(v: View?) {
        if (currentQuery != null) {
            topButton.isSelected = true
            teamsButton.isSelected = false
            leaguesButton.isSelected = false
            loadingDialog.show()
            matchListViewModel.searchKeyword2(
                DefaultLabelProvider.getSportId(),
                currentQuery!!
            )
        }

    }

    /**
     * Clears memory and storage, hides the chips and empties the result list.
     */
    private fun onClearHistoryClick(v: View?) {
        clearHistory()
        ViewUtils.hide(searchHistoryLayout)
        groupAdapter.update(emptyList())
    }

    /**
     * Moves the tapped query to the front of history, then submits it, which runs performSearch;
     * that reorders and saves history again.
     */
    private fun onHistoryItemClick(v: View, pos: Int, parent: FlowLayout?) {
        v.setBackgroundColor(ContextCompat.getColor(this, R.color.sporty_green_lighter))
        // Chip views are TextViews because SearchHistoryAdapter.createView returns the inflated
        // layout cast to TextView.
        val text = (v as TextView).text
        searchHistory.remove(text.toString())
        searchHistory.addFirst(text.toString())
        searchBar.getSearchView().setQuery(text, true)
    }

    private fun openTeamDetail(teamData: TournamentData, view: View?) {
        val teamDetailIntent = createTeamIntent(teamData)
        startActivity(teamDetailIntent)
    }

    private fun openLeagueDetail(leagueData: FavorLeague, view: View?) {
        val intent = createLeagueIntent(leagueData)
        startActivity(intent)
    }

    /**
     * Matches the header title against the same localized strings used to build the headers, then
     * clicks the matching tab so that tab's search runs for currentQuery.
     */
    override fun onViewAll(headerTitle: String) {
        if (headerTitle == this.getString(R.string.slc_leagues)) {
            leaguesButton.performClick()
        } else if (headerTitle == this.getString(R.string.slc_teams)) {
            teamsButton.performClick()
        }
    }

    /**
     * Resets to the top tab, shows the tabs, hides history, records the query, then fires the
     * combined search; the result arrives in onMatchResult.
     */
    private fun performSearch(query: String) {
        topButton.isSelected = true
        leaguesButton.isSelected = false
        teamsButton.isSelected = false
        ViewUtils.show(searchTypeLayout)
        ViewUtils.hide(searchHistoryLayout)
        currentQuery = query
        loadingDialog.show()
        addToHistory(query)
        refreshHistoryAdapter()
        matchListViewModel.searchKeyword2(DefaultLabelProvider.getSportId(), query)
    }

    /**
     * Packs team fields into extras keyed by plain strings; TeamDetailActivity reads them under
     * these keys.
     */
    private fun createTeamIntent(teamData: TournamentData): Intent {
        val intent = Intent(this, TeamDetailActivity::class.java)
        intent.putExtra("MATCH_SPORT_ID", DefaultLabelProvider.getSportId())
        intent.putExtra("LOGO_URL", teamData.logoUri)
        intent.putExtra("TEAM_ID", teamData.betRadarId)
        intent.putExtra("LEAGUE_ID", teamData.betRadarTournamentId)
        intent.putExtra("TEAM_DETAIL_NAME", teamData.name)
        return intent
    }

    /**
     * Like createTeamIntent, but it also passes the league's id under PERFORM_ID.
     */
    private fun createLeagueIntent(leagueData: FavorLeague): Intent {
        val intent = Intent(this, LeagueDetailActivity::class.java)
        intent.putExtra("MATCH_SPORT_ID", DefaultLabelProvider.getSportId())
        intent.putExtra("PERFORM_ID", leagueData.id)
        intent.putExtra("LOGO_URL", leagueData.logoUri)
        intent.putExtra("LEAGUE_ID", leagueData.betRadarId)
        intent.putExtra("LEAGUE_DETAIL_NAME", leagueData.name)
        return intent
    }

    /**
     * Writing the empty deque stores an empty body, which loadHistory then reads as no history.
     */
    private fun clearHistory() {
        searchHistory.clear()
        saveHistory(searchHistory)
    }

    private fun loadHistory() {
        searchHistory.clear()
        // The stored body is a JSON array of strings, newest first; appending in order keeps that
        // order in the deque.
        val history = LiveSearchManager.getJsonBody()
        if (!TextUtils.isEmpty(history)) {
            val team = JsonParser().parse(history).asJsonArray
            for (item in team) {
                searchHistory.addLast(item.asString)
            }
        }
    }

    private fun saveHistory(history: Deque<String>) {
        val team = JsonArray()
        var json = ""
        for (item in history) {
            team.add(item)
        }
        // An empty deque is saved as an empty string rather than "[]", matching the isEmpty check
        // in loadHistory.
        if (team.size() > 0) {
            json = team.toString()
        }
        LiveSearchManager.setJsonBody(json)
    }

    private fun refreshHistoryAdapter() {
        // 刷新界面的搜索历史
        if (!searchHistory.isEmpty()) {
            val history = getHistoryList()
            if (historyAdapter == null) {
                historyAdapter = SearchHistoryAdapter(history)
                binding.flow.setAdapter(historyAdapter)
            } else {
                historyAdapter?.setItems(history)
            }
            // The flow layout redraws its chips only after this notification, both for a new
            // adapter and for new items.
            historyAdapter?.notifyDataChanged()
        }
    }

    private fun getHistoryList(): List<String> {
        // Copies the deque into a new list, newest first, so the adapter holds its own snapshot.
        val team: MutableList<String> = ArrayList()
        if (searchHistory.size > 0) {
            for (s in searchHistory) {
                team.add(s)
            }
        }
        return team
    }

    // 添加进历史records
    private fun addToHistory(query: String) {
        // Trims at ten entries before deduplicating. For example, with ten stored and a new query,
        // the oldest is polled and the new one added, leaving ten.
        if (searchHistory.size == 10) {
            searchHistory.pollLast()
        }
        // 去重，如已存在则移动到头部
        searchHistory.remove(query)
        searchHistory.addFirst(query)
        // Saves after every addition, so history persists even if the search fails.
        saveHistory(searchHistory)
    }

    /**
     * encode is true only for combined keyword results. It makes a section header show "view all"
     * only when that section holds exactly five entries, for example five teams from a keyword
     * search.
     */
    private fun showResults(result: SearchResult2, encode: Boolean) {
        val items = ArrayList<Group>()
        val teamResults = result.teams
        val leagueResults = result.leagues
        // When both lists are null or empty, a single no-result row replaces the list.
        if (!teamResults.isNullOrEmpty() || !leagueResults.isNullOrEmpty()) {
            // show teams
            if (teamResults != null) {
                val visible = if (teamResults.size == 5 && encode) View.VISIBLE else View.GONE
                items.add(SearchHeaderItem(this.getString(R.string.slc_teams), visible, this))
                for (team in teamResults) {
                    // Null logo and name become empty strings before the row model is built.
                    val logoUri = team.logoUri ?: ""
                    val name = team.name ?: ""
                    val teamData = TournamentData(
                        "",
                        SearchType.TEAM.code,
                        name,
                        "",
                        logoUri,
                        "",
                        false,
                        0,
                        team.radarId,
                        "",
                        ""
                    )
                    items.add(FavorTeamHeader(teamData) { v ->
                        openTeamDetail(teamData, v)
                    })
                }

                // The spacer separates the sections only when leagues follow the teams.
                if (!leagueResults.isNullOrEmpty()) {
                    val spaceItem =
                        SpaceItem(R.dimen.slc_space_8dp)
                    items.add(spaceItem)
                }
            }

            // show leagues
            if (!result.leagues.isNullOrEmpty()) {
                // leagueResults is the same list as result.leagues, which was just checked as
                // non-empty, so the !! below holds.
                val visible = if (leagueResults?.size == 5 && encode) View.VISIBLE else View.GONE
                items.add(SearchHeaderItem(this.getString(R.string.slc_leagues), visible, this))
                for (league in leagueResults!!) {
                    val logoUri = league.logoUri ?: ""
                    val name = league.name ?: ""
                    // A missing radar id becomes an empty string and is passed in two argument
                    // positions of FavorLeague.
                    val radarId = league.radarId ?: ""

                    val leagueData = FavorLeague(
                        radarId,
                        SearchType.LEAGUE.code,
                        name,
                        "",
                        logoUri,
                        radarId,
                        "",
                        false,
                        0
                    )
                    items.add(FavorLeagueHeader(leagueData) { v ->
                        openLeagueDetail(leagueData, v)
                    })
                }
            }
        } else {
            items.add(NoSearchResultItem(this.getString(R.string.slc_no_result)))
        }

        // Replaces every row at once, so a new result never mixes with the previous one.
        groupAdapter.update(items)
    }

    /**
     * Turns each history string into one chip view for the flow layout; items are replaced through
     * setItems.
     */
    private class SearchHistoryAdapter(mData: List<String>) :
        FlowAdapter<String>(mData) {
        override fun createView(parent: FlowLayout, position: Int, item: String): View {
            // 使用项目中的样式资源
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.sns_search_history_item, null, false)

            val tv = view as TextView
            tv.text = item
            return tv
        }
    }
}
