/*
 * Shows the user's favorites in three sections (team, league, sport) and lets them remove an entry
 * or reorder a section. Each list load and each write result arrives from FavoritesViewModel
 * LiveData in one of the handle methods, and every remove or reorder result, success or failure,
 * triggers a fresh list fetch that rebuilds all three sections. The loading dialog is shown before
 * each request and dismissed only when a list result arrives. dataChanged records a successful
 * write, and leaving by back or the left action-bar button then broadcasts through ChangeNotifier,
 * which this screen also listens on to reload.
 */
package com.dorrimex.android.profile.ui.favorite

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import favorite.FavoriteListAdapter
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.data.UserFavorite
import com.dorrimex.android.common.widget.ActionBar
import profile.binding.ActivityMyFavoriteBinding
import decoration.InsetsItemDecoration
import competitor.CompetitorItem
import chat.listeners.ChangeListener
import chat.listeners.ChangeNotifier
import profile.nav.ProfileNavigator
import app.network.model.Result
import app.favorite.ui.FavoriteListSection
import app.settings.FavoritesViewModel
import app.usersettings.FavoriteSortInfo
import common.ui.ToastHelper
import favorites.FavoriteType
import app.ui.ext.hide

class MyFavoriteActivity : SportyBaseActivity(), ActionBar.ButtonClickListener,
    FavoriteListSection.FavoriteListener, ChangeListener {

    /**
     * Set only after a successful remove or reorder; decides whether leaving the screen notifies
     * other ChangeNotifier listeners.
     */
    private var dataChanged = false

    private lateinit var binding: ActivityMyFavoriteBinding
    private lateinit var checkFavoriteAdapter: FavoriteListAdapter
    private lateinit var myFavoriteViewModel: FavoritesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyFavoriteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.actionBar.buttonClickListener = this
        setupRecyclerView()
        setupViewModel()
        // Paired with removeListener in onDestroy, so the notifier stops calling onChanged once
        // this activity is gone.
        ChangeNotifier.addListener(this)
        // Hidden again in handleFavoriteListResult, which every load, reload and failed write
        // reaches through getMyFavoriteList.
        loadingDialog.show()
        myFavoriteViewModel.getMyFavoriteList()
    }

    override fun onDestroy() {
        super.onDestroy()
        ChangeNotifier.removeListener(this)
        dataChanged = false
    }

    private fun setupRecyclerView() {
        checkFavoriteAdapter = FavoriteListAdapter()
        val spaceDecorationY = InsetsItemDecoration(0f, 0f, 0f, 1f)
        binding.favoriteList.apply {
            addItemDecoration(spaceDecorationY)
            adapter = checkFavoriteAdapter
        }
    }

    private fun setupViewModel() {
        // ViewModelProvider(this) scopes the ViewModel to this activity, and observing with this
        // as owner delivers results only while the activity is started.
        myFavoriteViewModel = ViewModelProvider(this)[FavoritesViewModel::class.java]
        myFavoriteViewModel.myFavoritesLiveData.observe(this) {
            handleFavoriteListResult(this, it)
        }

        myFavoriteViewModel.removeFavoritesLiveData.observe(this) {
            handleRefreshResult(this, it)
        }

        myFavoriteViewModel.updateFavoritesLiveData.observe(this) {
            handleUpdateResult(this, it)
        }
    }

    /**
     * Ends every list request by dismissing the dialog. On failure it binds an empty list, so the
     * three sections are still built with no entries, and toasts the error. On success, null data
     * is treated as empty.
     */
    fun handleFavoriteListResult(
        activity: MyFavoriteActivity,
        result: Result<List<UserFavorite>>
    ) {
        activity.loadingDialog.dismiss()
        when (result) {
            is Result.Failure -> {
                activity.bindFavoriteGroups(ArrayList())
                ToastHelper.showMessage(result.error.message)
            }

            is Result.Success -> {
                activity.bindFavoriteGroups(result.data.orEmpty())
            }
        }
    }

    /**
     * Receives results of removeFavorites. Both branches fetch the list again, which also
     * dismisses the dialog shown in onFavoriteClick. Only success marks dataChanged.
     */
    fun handleRefreshResult(activity: MyFavoriteActivity, result: Result<*>) {
        when (result) {
            is Result.Failure -> {
                activity.myFavoriteViewModel.getMyFavoriteList()
                ToastHelper.showMessage(result.error.message)
            }

            is Result.Success -> {
                activity.dataChanged = true
                activity.myFavoriteViewModel.getMyFavoriteList()
            }
        }
    }

    /**
     * Same handling as handleRefreshResult, but for the reorder writes sent from
     * onFavoritesChanged.
     */
    fun handleUpdateResult(activity: MyFavoriteActivity, result: Result<*>) {
        when (result) {
            is Result.Failure -> {
                activity.myFavoriteViewModel.getMyFavoriteList()
                ToastHelper.showMessage(result.error.message)
            }

            is Result.Success -> {
                activity.dataChanged = true
                activity.myFavoriteViewModel.getMyFavoriteList()
            }
        }
    }

    /**
     * Splits by type code and sorts each group by sort, then name. For example, (2, Arsenal), (1,
     * Chelsea) and (1, Ajax) become Ajax, Chelsea, Arsenal. Entries whose type matches none of the
     * three codes are dropped. Sections are added as TEAM, LEAGUE, SPORT, which puts them at
     * indices 0, 1 and 2.
     */
    private fun bindFavoriteGroups(list: List<UserFavorite>) {
        val teamFavorites = list.filter { it.type == FavoriteType.TEAM.code }.sortedWith(compareBy({ it.sort }, { it.name }))
        val leagueFavorites = list.filter { it.type == FavoriteType.LEAGUE.code }.sortedWith(compareBy({ it.sort }, { it.name }))
        val sportFavorites = list.filter { it.type == FavoriteType.SPORT.code }.sortedWith(compareBy({ it.sort }, { it.name }))

        val sectionList = arrayListOf<FavoriteListSection>()
        sectionList.add(FavoriteListSection(FavoriteType.TEAM.code, teamFavorites, this))
        sectionList.add(FavoriteListSection(FavoriteType.LEAGUE.code, leagueFavorites, this))
        sectionList.add(FavoriteListSection(FavoriteType.SPORT.code, sportFavorites, this))
        // hands the three sections to the adapter
        checkFavoriteAdapter.setList(sectionList)
    }

    override fun onRightButtonClick() {
    }

    /**
     * Broadcasts before finishing so other listeners reload, but only if a write on this screen
     * succeeded.
     */
    override fun onLeftButtonClick() {
        if (dataChanged) ChangeNotifier.notifyOnMainThread()
        finish()
    }

    /**
     * The data index must match the section order built in bindFavoriteGroups; reordering those
     * adds breaks this lookup.
     */
    override fun onItemRemoved(type: Int) {
        // Maps the type code to the navigator screen for that type, opening it only when the
        // adapter holds a section at the matching index. A type matching none of the three codes
        // does nothing.
        if (type == FavoriteType.TEAM.code) {
            if (checkFavoriteAdapter.data[0] != null) {
                ProfileNavigator.openFavoriteTeam(this)
            }
        } else if (type == FavoriteType.LEAGUE.code) {
            if (checkFavoriteAdapter.data[1] != null) {
                ProfileNavigator.openFavoriteLeague(this)
            }
        } else if (type == FavoriteType.SPORT.code) {
            if (checkFavoriteAdapter.data[2] != null) {
                ProfileNavigator.openFavoriteSport(this)
            }
        }
    }

    /**
     * Called through ChangeNotifier when another screen reports a change; reloads the list under
     * the loading dialog.
     */
    override fun onChanged() {
        loadingDialog.show()
        myFavoriteViewModel.getMyFavoriteList()
    }

    /**
     * Removes the tapped favorite by sending a one-element CompetitorItem list. The result comes
     * back through removeFavoritesLiveData to handleRefreshResult.
     */
    override fun onFavoriteClick(data: UserFavorite) {
        loadingDialog.show()
        val list = listOf(CompetitorItem(data.favoriteItemId, data.type, data.performUrn))
        myFavoriteViewModel.removeFavorites(list)
    }

    /**
     * Builds a sort entry for every favorite in every section, not just the changed one. The index
     * is the position within its own section. For example, if teams are reordered to [B, A] and
     * leagues hold [C], the entries are B→0, A→1, C→0.
     */
    override fun onFavoritesChanged(type: Int, data: List<UserFavorite>) {
        loadingDialog.show()
        val newFavorites = arrayListOf<FavoriteSortInfo>()
        // the changed section takes the new order, the others keep theirs
        checkFavoriteAdapter.data.filterNotNull().forEach {
            val favorites = if (it.type == type) {
                data
            } else {
                it.favorites
            }
            favorites.forEachIndexed { index, favorite ->
                newFavorites.add(FavoriteSortInfo(favorite.type, favorite.favoriteItemId, index))
            }
        }
        // Every type code is sent with the entries, matching that the list covers all sections.
        val types = arrayListOf(FavoriteType.TEAM.code, FavoriteType.SPORT.code, FavoriteType.LEAGUE.code)
        myFavoriteViewModel.updateFavorites(newFavorites, types)
    }

    /**
     * Applies the same notify-if-changed rule as the left action-bar button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (dataChanged) ChangeNotifier.notifyOnMainThread()
        finish()
    }
}
