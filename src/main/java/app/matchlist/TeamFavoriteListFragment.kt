/*
 * Shows a list of favourite teams, either for the current sport or for one league, chosen by the
 * TEAM_LIST_SRC argument (10010 or 10011). On each resume or refresh it shows a loading indicator
 * and asks SportsViewModel to poll the matching data. The results arrive through two LiveData
 * observers, which hide the indicator and then either toast the error or rebuild the Groupie list.
 * Tapping a team opens TeamDetailActivity when the team has a betRadarId, and the sport-based list
 * ends with an entry that opens the favourite-team screen.
 */
package app.matchlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.VoidCallback
import app.label.DefaultLabelProvider
import app.listitem.AddMoreItem
import app.listitem.FavorTeamHeader
import app.listitem.NoDataItem
import app.listitem.SpaceItem
import app.livescore.viewmodel.SportsViewModel
import app.model.FavorTeamState
import app.model.TournamentData
import favorites.FavoriteType as UserFavoriteType
import navigation.ChatNavigator
import app.sheets.BaseViewBindingFragment
import com.dorrimex.android.common.data.UserFavorite
import com.dorrimex.android.livescore.R
import app.ui.binding.TeamsFragmentBinding as FragmentTeamsBinding
import com.dorrimex.android.livescore.ui.list.TeamDetailActivity
import common.ui.ToastHelper
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/**
 * 按运动或联赛显示收藏的球队列表
 */
class TeamFavoriteListFragment :
    BaseViewBindingFragment<FragmentTeamsBinding>(FragmentTeamsBinding::inflate), VoidCallback {
    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    private lateinit var matchListViewModel: SportsViewModel
    private var teamListSource: Int? = null
    /**
     * This stays null unless the LEAGUE_ID argument is present, and it is then passed unchanged to
     * pollTeamsOfLeague.
     */
    private var leagueId: String? = null

    private fun onFavorTeamClick(fragment: TournamentData, view: View) {
        // The detail screen's TEAM_ID comes from betRadarId, so a team without one only gets a
        // "not available" toast.
        if (!fragment.betRadarId.isNullOrEmpty()) {
            startActivity(buildTeamDetailIntent(fragment))
        } else {
            ToastHelper.showToast(getString(R.string.slc_current_not_available))
        }
    }

    private fun onAddMoreTeamsClick(view: View) {
        ChatNavigator.openMyFavoriteTeam()
    }

    /**
     * Observer for favorTeams, the sport-based source; loading is dismissed before branching, so
     * the indicator hides on both success and failure.
     */
    private fun onTeamsChanged(fragment: FavorTeamState) {
        dismissLoading()
        when (fragment) {
            is FavorTeamState.Failure -> {
                ToastHelper.showMessage(fragment.error.message)
            }
            is FavorTeamState.Success -> {
                showTeams(fragment.favorTeamData)
            }
        }
    }

    /**
     * Handles teamsOfLeague the same way onTeamsChanged handles favorTeams.
     */
    private fun onTeamsUpdated(fragment: FavorTeamState) {
        dismissLoading()
        when (fragment) {
            is FavorTeamState.Failure -> {
                ToastHelper.showMessage(fragment.error.message)
            }
            is FavorTeamState.Success -> {
                showTeams(fragment.favorTeamData)
            }
        }
    }

    override fun refresh() {
        // This skips refreshes that arrive before onViewCreated has created the view model, or
        // while the fragment is not added.
        if (::matchListViewModel.isInitialized && isAdded) {
            // 10010：运动球队列表；10011：联赛球队列表
            when (teamListSource) {
                10010 -> {
                    loadSportTeams(DefaultLabelProvider.sportId())
                }
                10011 -> {
                    loadLeagueTeams(leagueId)
                }
            }
        }
    }

    private fun buildTeamDetailIntent(fragment: TournamentData): Intent {
        val intent = Intent(context, TeamDetailActivity::class.java)
        intent.putExtra("MATCH_SPORT_ID", DefaultLabelProvider.sportId())
        intent.putExtra("LOGO_URL", fragment.logoUri)
        // A null id would become an empty string, although onFavorTeamClick only builds the intent
        // when the id is non-empty.
        intent.putExtra("TEAM_ID", fragment.betRadarId ?: "")
        intent.putExtra("LEAGUE_ID", fragment.betRadarTournamentId)
        intent.putExtra("TEAM_DETAIL_NAME", fragment.name)
        return intent
    }

    private fun showTeams(fragment: List<TournamentData>) {
        val listItem = mutableListOf<Group>()
        val favorTeamList = mutableListOf<UserFavorite>()
        // An empty list shows the no-teams message only for the sport ids listed below. For any
        // other sport, for example "sr:sport:1", it falls through and builds a list containing
        // just the spacer and, for source 10010, the add-more entry.
        if (fragment.isEmpty()) {
            val sportId = DefaultLabelProvider.sportId()
            when {
                sportId == "sr:sport:5" ||
                        sportId == "olympic" ||
                        sportId == "sr:sport:6" ||
                        sportId == "sr:sport:23" ||
                        sportId == "sr:sport:34" ||
                        sportId == "sr:sport:20" ||
                        sportId == "sr:sport:31" ||
                        sportId == "sr:sport:3" -> {
                    val tips = getString(R.string.slc_no_teams_info)
                    listItem.add(NoDataItem(tips))
                    groupAdapter.update(listItem)
                    return
                }
            }
        }

        listItem.add(SpaceItem(R.dimen.slc_space_1dp))
        fragment.forEach {
            favorTeamList.add(
                UserFavorite(
                    UserFavoriteType.TEAM.code,
                    it.id,
                    it.name,
                    it.performUrn,
                    it.performUrn,
                    it.logoUri,
                    it.sort
                )
            )
            // Each team becomes a row whose click handler captures that team.
            listItem.add(FavorTeamHeader(it) { view -> onFavorTeamClick(it, view) })

        }
        // Only the sport-based list offers the option to add more teams.
        if (teamListSource == 10010) {
            listItem.add(SpaceItem(R.dimen.slc_space_4dp))
            listItem.add(AddMoreItem(getString(R.string.slc_add_more_teams)) { this.onAddMoreTeamsClick(it) })
        }
        // Groupie's update diffs the new groups against the current ones instead of replacing the
        // adapter's contents.
        groupAdapter.update(listItem)
    }

    override fun onResume() {
        super.onResume()
        // Loading runs on every resume, so returning from the detail or favourite-team screen
        // reloads the list.
        when (teamListSource) {
            10010 -> {
                loadSportTeams(DefaultLabelProvider.sportId())
            }
            10011 -> {
                loadLeagueTeams(leagueId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 when the key is missing, and neither onResume nor refresh
            // handles 0, so nothing is loaded.
            teamListSource = it.getInt("TEAM_LIST_SRC")
        }
        arguments?.let {
            it.getString("LEAGUE_ID")?.let { leagueId = it }
        }
        setupRecyclerView(view)
        // onResume runs after onViewCreated and calls the load methods, so the view model has to
        // be assigned here first.
        setupViewModel()
    }

    private fun setupRecyclerView(view: View) {
        groupAdapter = GroupAdapter()
        val matchListRecycler = binding.recyclerView
        val linearLayoutManager = LinearLayoutManager(matchListRecycler.context)
        val dividerItemDecoration = DividerItemDecoration(
            matchListRecycler.context,
            DividerItemDecoration.VERTICAL
        )
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.slc_list_divider)
            ?.let {
                dividerItemDecoration.setDrawable(it)
            }
        matchListRecycler.adapter = groupAdapter
        matchListRecycler.layoutManager = linearLayoutManager
        matchListRecycler.addItemDecoration(dividerItemDecoration)
    }

    private fun setupViewModel() {
        // The view model is scoped to this fragment, so each instance of the fragment gets its own
        // SportsViewModel.
        matchListViewModel = ViewModelProvider(this).get(SportsViewModel::class.java)
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not get duplicate callbacks.
        matchListViewModel.favorTeams.observe(viewLifecycleOwner, this::onTeamsChanged)
        matchListViewModel.teamsOfLeague.observe(viewLifecycleOwner, this::onTeamsUpdated)
    }


    private fun loadSportTeams(sportId: String?) {
        showLoading()
        // A null sport id is sent as an empty string.
        matchListViewModel.pollFavorTeams(sportId ?: "")
    }

    private fun loadLeagueTeams(leagueId: String?) {
        showLoading()
        matchListViewModel.pollTeamsOfLeague(leagueId)
    }

}
