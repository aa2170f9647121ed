/*
 * Lets the user pick favorite teams from category tabs and a two-column grid, and saves the picks
 * when the right action-bar button is pressed. On create it loads the user's favorites, keeps only
 * team entries in favorites and FavoriteRegistry, then loads team categories into the tabs and
 * list. Tapping a team toggles it in FavoriteRegistry and sends a single add or remove through the
 * view model. Saving sends every registry entry as adds, then removes each loaded favorite no
 * longer in the registry, and closes once that succeeds or nothing needs removing.
 */
package com.dorrimex.android.profile.ui.favorite

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.favorites.FavoriteCallback
import app.favorites.FavoriteRegistry
import app.network.model.Result
import app.settings.FavoritesViewModel
import app.ui.ext.ViewUtils
import chat.listeners.ChangeNotifier
import common.ui.ToastHelper
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.data.FavoriteData
import com.dorrimex.android.common.data.UserFavorite
import com.dorrimex.android.common.widget.ActionBar
import com.dorrimex.android.common.widget.FavoriteSearchAppBar
import com.dorrimex.android.common.widget.verticaltab.TabItem
import com.dorrimex.android.common.widget.verticaltab.VerticalTabLayout
import com.dorrimex.android.profile.R
import com.dorrimex.android.profile.widget.EmptyLayout
import decoration.InsetsItemDecoration
import favorite.FavoriteTeamAdapter
import profile.empty.EmptyType as EmptyLayoutType
import favorites.FavoriteType as ItemType
import competitor.CompetitorItem
import profile.binding.ActivityFavoriteTeamBinding
import profile.nav.ProfileNavigator

/**
 * Profile favorite team activity
 *
 */
class FavoriteTeamActivity : SportyBaseActivity(), ActionBar.ButtonClickListener, FavoriteSearchAppBar.ButtonClickListener {

    /**
     * The team favorites as loaded and sorted; saveNewFavorites and hasStoredFavorites compare the
     * current picks against this list.
     */
    private val favorites = ArrayList<UserFavorite>()
    /**
     * Snapshot of FavoriteRegistry taken by loadTeams; saveNewFavorites reads it after the add
     * result arrives, so it must be filled first.
     */
    private val cachedTeams = ArrayList<CompetitorItem>()
    /**
     * Loaded favorites missing from cachedTeams, rebuilt on each saveNewFavorites call and sent
     * for removal.
     */
    private val pendingFavorites = ArrayList<CompetitorItem>()

    private lateinit var binding: ActivityFavoriteTeamBinding
    private lateinit var viewModel: FavoritesViewModel
    private lateinit var teamAdapter: FavoriteTeamAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoriteTeamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.actionBar.buttonClickListener = this
        binding.searchBar.buttonClickListener = this

        // The tabs, list and view model are set up before the load below, because its observers
        // call showTeams on teamAdapter and the load uses viewModel.
        initTeamTabLayout()
        setupTeamList()
        bindViewModel()

        loadingDialog.show()
        // Starts the favorites load; the loading dialog stays up until a later result dismisses
        // it.
        viewModel.getMyFavoriteList()
    }

    override fun onResume() {
        super.onResume()
        // Rebinding makes isFavorite read FavoriteRegistry again for each visible item, so
        // selection marks follow registry changes made while the activity was paused.
        binding.teamTabLayout.refresh()
        teamAdapter.notifyDataSetChanged()
    }

    override fun finish() {
        super.finish()
        // After closing, listeners are notified whenever FavoriteRegistry.isChanged reports a
        // difference from the loaded favorites, including when the user leaves with the left
        // button.
        if (hasStoredFavorites()) {
            ChangeNotifier.notifyOnMainThread()
        }
    }

    override fun onLeftButtonClick() {
        finish()
    }

    override fun onRightButtonClick() {
        loadTeams()
    }

    override fun onSearchBarClick() {
        ProfileNavigator.openSearchFavorite(this, ItemType.TEAM.code)
    }

    /**
     * Adds are sent first, and removals are worked out only after addFavoritesLiveData reports
     * success.
     */
    private fun loadTeams() {
        cachedTeams.clear()
        for (entry in FavoriteRegistry.all.values) {
            cachedTeams.add(entry)
        }

        // An empty registry skips the add call and goes straight to removals, so clearing every
        // pick still removes the loaded favorites.
        if (cachedTeams.size > 0) {
            loadingDialog.show()
            viewModel.addFavorites(cachedTeams)
        } else {
            saveNewFavorites()
        }
    }

    private fun saveNewFavorites() {
        pendingFavorites.clear()

        // Example: loaded favorites A and B, registry now holding B and C; adds go out for B and
        // C, then A is not found in cachedTeams and becomes the only pending removal.
        var isFounded: Boolean
        for (item in favorites) {
            isFounded = false
            for (team in cachedTeams) {
                // Matching uses favoriteItemId against the snapshot item's id, while the registry
                // itself is keyed by performUrn.
                if (TextUtils.equals(item.favoriteItemId, team.id)) {
                    isFounded = true
                    break
                }
            }

            if (!isFounded) {
                pendingFavorites.add(CompetitorItem(item.favoriteItemId, item.type, item.performUrn))
            }
        }

        // With nothing to remove the screen closes here; otherwise removeFavoritesLiveData closes
        // it on success.
        if (pendingFavorites.size > 0) {
            viewModel.removeFavorites(pendingFavorites)
        } else {
            loadingDialog.dismiss()
            ChangeNotifier.notifyOnMainThread()
            finish()
        }
    }

    private fun hasStoredFavorites(): Boolean {
        return FavoriteRegistry.isChanged(favorites)
    }

    // region list
    private fun initTeamTabLayout() {
        binding.teamTabLayout.apply {
            setupTabIndicatorRes(R.drawable.scw_bg_selector_team_tab_indicator_red)
            tabClickListener = object : VerticalTabLayout.TabClickListener {
                override fun onTabClick(position: Int, tab: TabItem) {
                    showTeams(tab.data.items)
                }
            }
        }
    }

    private fun setupTeamList() {
        teamAdapter = FavoriteTeamAdapter(object : FavoriteCallback {
            override fun onItemClick(item: FavoriteData, itemView: View) {
                val registry = FavoriteRegistry
                val favoriteItem = registry.get(item.performUrn)
                // The registry lookup by performUrn decides add or remove, and the selected state
                // changes at once without waiting for the request result.
                if (favoriteItem == null) { // add
                    val newFavorite = CompetitorItem(item.id, item.type, item.performUrn)
                    registry.add(newFavorite)
                    viewModel.addSingleFavorite(newFavorite)
                    itemView.setSelected(true)
                } else { // remove
                    val deletedFavorite = registry.remove(item.performUrn)
                    // No remove request is sent when the registry returns null for this key.
                    if (deletedFavorite != null) {
                        viewModel.removeSingleFavorite(deletedFavorite)
                    }

                    itemView.setSelected(false)
                }
            }

            // Called by the adapter to mark favorites, reading the registry rather than the loaded
            // list.
            override fun isFavorite(item: FavoriteData): Boolean {
                return FavoriteRegistry.get(item.performUrn) != null
            }
        })

        binding.teamList.apply {
            adapter = teamAdapter
            // Two columns, with 12f insets around each item.
            layoutManager = GridLayoutManager(this@FavoriteTeamActivity, 2)
            addItemDecoration(
                InsetsItemDecoration(
                    12f
                )
            )
        }
    }

    // Show the given teams in team list
    private fun showTeams(teams: List<FavoriteData>?) {
        // The adapter gets a fresh copy; null teams become an empty list.
        val teamList = ArrayList<FavoriteData>()
        teams?.let {
            for (team in teams) {
                teamList.add(team)
            }
        }

        teamAdapter.setList(teamList)

        // show team empty layout if team list has no data
        showEmptyView()
    }

    // Show empty layout
    private fun showEmptyView() {
        // A new EmptyLayout of the favorite empty type is built on each call and handed to the
        // adapter.
        val viewHolder = EmptyLayout(this)
        viewHolder.setDataByType(EmptyLayoutType.FAVORITE.code)
        teamAdapter.setEmptyView(viewHolder)
    }
    // endregion list

    // region viewModel
    private fun bindViewModel() {
        // Scoped to this activity through ViewModelProvider, so it outlives configuration changes.
        viewModel = ViewModelProvider(this)[FavoritesViewModel::class.java]

        // Teams loaded
        viewModel.teamCategoryLiveData.observe(this) { result ->
            loadingDialog.dismiss()
            // On failure the tabs are hidden and the empty layout shown.
            when (result) {
                is Result.Failure -> {
                    ViewUtils.hide(binding.teamTabLayout)
                    showEmptyView()
                    ToastHelper.showMessage(result.error.message)
                }

                is Result.Success -> {
                    // The first category is selected, index 0, and the list shows its items.
                    if (!result.data.isNullOrEmpty()) {
                        ViewUtils.show(binding.teamTabLayout)
                        binding.teamTabLayout.setTabs(0, result.data)

                        // Reset list
                        showTeams(result.data[0].items)
                    } else {
                        ViewUtils.hide(binding.teamTabLayout)
                        showEmptyView()
                    }
                }
            }
        }

        // Ends the save flow: success notifies listeners and closes; failure only shows the error
        // and keeps the screen open.
        viewModel.removeFavoritesLiveData.observe(this) { result ->
            loadingDialog.dismiss()
            when (result) {
                is Result.Failure -> {
                    ToastHelper.showMessage(result.error.message)
                }

                is Result.Success -> {
                    ChangeNotifier.notifyOnMainThread()

                    this.finish()
                }
            }
        }

        // Success continues to removals with the loading dialog still up; failure dismisses it and
        // stays on screen.
        viewModel.addFavoritesLiveData.observe(this) { result ->
            if (result is Result.Failure<*>) {
                loadingDialog.dismiss()
                ToastHelper.showMessage(result.error.message)
            } else if (result is Result.Success<*>) {
                saveNewFavorites()
            }
        }

        // My favorites loaded
        viewModel.myFavoritesLiveData.observe(this) { result ->

            when (result) {
                is Result.Failure -> {
                    ToastHelper.showMessage(result.error.message)
                }

                is Result.Success -> {
                    // Team entries are ordered by sort, then name; for example sort 1 "B", sort 1
                    // "A" and sort 0 "Z" become Z, A, B.
                    setFavorites(result.data.orEmpty().filter { it.type == ItemType.TEAM.code }.sortedWith(compareBy(UserFavorite::sort, UserFavorite::name)))
                }
            }
            // Categories load after success or failure alike, so teams still show when the
            // favorites request fails.
            viewModel.getTeamCategory()
        }
    }

    private fun setFavorites(items: List<UserFavorite>) {
        favorites.clear()
        favorites.addAll(items)
        // Seeding the registry with the loaded favorites lets isFavorite mark them and gives
        // isChanged its baseline.
        FavoriteRegistry.replaceAll(favorites)
    }
    // endregion viewModel
}
