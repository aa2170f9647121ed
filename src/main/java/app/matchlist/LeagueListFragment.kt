/*
 * Shows the FavorLeague entries for the current sport as a Groupie list, and opens a detail screen
 * when a league is tapped. onViewCreated creates the adapter first and then subscribes to
 * SportsViewModel.favorLeagues. onResume and refresh show the loading dialog and ask the view
 * model to poll. Each FavorLeagueState that comes back hides the dialog, then either rebuilds the
 * whole list or shows a toast with the error. The adapter must exist before any result arrives,
 * because renderLeagues writes into it.
 */
package app.matchlist

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.model.FavorLeague
import app.model.FavorLeagueState
import app.callbacks.VoidCallback
import navigation.ChatNavigator
import app.label.DefaultLabelProvider
import app.listitem.AddMoreItem
import app.listitem.FavorLeagueHeader
import app.listitem.NoDataItem
import app.listitem.SpaceItem
import app.livescore.viewmodel.SportsViewModel
import favorites.FavoriteType
import app.sheets.BaseViewBindingFragment
import app.ui.binding.LeaguesFragmentBinding
import com.dorrimex.android.common.data.UserFavorite
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.ui.list.LeagueDetailActivity
import common.ui.ToastHelper
import app.ui.ext.show

class LeagueListFragment : BaseViewBindingFragment<LeaguesFragmentBinding>(LeagueBindingInflater),
    VoidCallback {

    private lateinit var matchListViewModel: SportsViewModel
    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>

    /**
     * Skips polling when onViewCreated has not yet set the lateinit view model, where accessing it
     * would throw, or when the fragment is not added.
     */
    override fun refresh() {
        if (::matchListViewModel.isInitialized && isAdded) {
            loadLeaguesForSport(DefaultLabelProvider.getSportId())
        }
    }

    override
    /**
     * Polls on every resume, so coming back from the detail or add-more screens reloads the list;
     * resume comes after onViewCreated, so the view model is already set.
     */
    fun onResume() {
        super.onResume()
        loadLeaguesForSport(DefaultLabelProvider.getSportId())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView(view)
        setupViewModel()
    }

    private fun setupRecyclerView(view: View) {
        groupAdapter = GroupAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(
                    context, DividerItemDecoration.VERTICAL
                ).apply {
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.slc_list_divider
                    )?.let { setDrawable(it) }
                })
            adapter = groupAdapter
        }
    }

    private fun setupViewModel() {
        matchListViewModel = ViewModelProvider(this)[SportsViewModel::class.java]
        // Observing with viewLifecycleOwner stops results from being delivered to the binding
        // after the view is destroyed.
        matchListViewModel.favorLeagues.observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    private fun handleResult(result: FavorLeagueState) {
        // Hides the dialog for every state, ignored ones included, so the dialog opened in
        // loadLeaguesForSport does not stay up once any state arrives.
        loadingDialog.dismiss()
        when (result) {
            is FavorLeagueState.Success -> {
                renderLeagues(result.favorLeagueData)
            }

            is FavorLeagueState.Failure -> {
                ToastHelper.showMessage(result.error.message)
            }

            else -> {
                // does nothing..
            }
        }
    }

    private fun loadLeaguesForSport(sportId: String?) {
        loadingDialog.show()
        // A null sport id is sent as an empty string.
        matchListViewModel.pollFavorLeagues(sportId ?: "")
    }

    private fun renderLeagues(leagues: List<FavorLeague>) {
        val items = mutableListOf<Group>()
        val favorList = mutableListOf<UserFavorite>()

        // For an empty list under one of the listed sport ids, only a no-data row is shown and the
        // method returns. Under any other sport, an empty list still gets both spacers and the
        // add-more row.
        if (leagues.isNullOrEmpty()) {
            DefaultLabelProvider.getSportId().let {
                if (it == "sr:sport:5" || it == "olympic" || it == "sr:sport:6" || it == "sr:sport:23" || it == "sr:sport:34" || it == "sr:sport:20" || it == "sr:sport:31" || it == "sr:sport:3") {
                    items.add(NoDataItem(getString(R.string.slc_no_leagues_info)))
                    groupAdapter.update(items)
                    return
                }
            }
        }

        items.add(SpaceItem(R.dimen.slc_space_1dp))

        leagues.forEachIndexed { index, leagueData ->
            favorList.add(
                UserFavorite(
                    type = FavoriteType.TEAM.code,
                    favoriteItemId = leagueData.id,
                    name = leagueData.name,
                    shortName = leagueData.shortName,
                    relatedName = leagueData.shortName,
                    logoUri = leagueData.logoUri,
                    sort = leagueData.sort
                )
            )
            // Each league becomes one header row, and its click handler captures that league's
            // data.
            items.add(FavorLeagueHeader(
                favorLeagueData = leagueData,
                onItemClickListener = View.OnClickListener { onLeagueClicked(leagueData, it) }
            ))
        }

        items.add(SpaceItem(R.dimen.slc_space_4dp))
        items.add(AddMoreItem(getString(R.string.slc_add_more_leagues),
            clickListener = View.OnClickListener { onAddMoreClicked(it) }))
        // The adapter's groups become exactly this list: top spacer, one header per league, bottom
        // spacer, then the add-more row.
        groupAdapter.update(items)
    }

    private fun onAddMoreClicked(it: View) {
        ChatNavigator.openMyFavoriteLeague()
    }

    private fun onLeagueClicked(leagueData: FavorLeague, it: View) {
        // TextUtils.isEmpty treats null and empty the same way. A league without a betRadarId gets
        // a toast, because that id is what createDetailIntent sends as LEAGUE_ID.
        if (TextUtils.isEmpty(leagueData.betRadarId)) {
            ToastHelper.showToast(getString(R.string.slc_current_not_available))
        } else {
            startActivity(createDetailIntent(leagueData))
        }
    }

    /**
     * MATCH_SPORT_ID and LEAGUE_ID are the same argument keys that OverviewWidgetFragment reads.
     * The league's own id goes separately as PERFORM_ID.
     */
    private fun createDetailIntent(leagueData: FavorLeague): Intent {
        val sportId = DefaultLabelProvider.getSportId()
        return Intent(context, LeagueDetailActivity::class.java).apply {
            putExtra("MATCH_SPORT_ID", sportId)
            putExtra("LOGO_URL", leagueData.logoUri)
            putExtra("LEAGUE_ID", leagueData.betRadarId)
            putExtra("PERFORM_ID", leagueData.id)
            putExtra("LEAGUE_DETAIL_NAME", leagueData.name)
        }
    }
}
