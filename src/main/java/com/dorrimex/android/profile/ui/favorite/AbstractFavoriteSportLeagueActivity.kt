/*
 * Lets the user pick favorite sports or leagues from a paged three-column grid, and saves the
 * picks when the right action-bar button is pressed. On create it loads the user's saved favorites
 * and keeps those of this screen's type as a snapshot. It copies that snapshot into
 * FavoriteRegistry, then requests the first page of the list. Taps only toggle entries in
 * FavoriteRegistry and send single add or remove calls. Saving first adds every registry entry,
 * then removes snapshot entries no longer in the registry, and finishes once both steps succeed;
 * subclasses supply the type, title and search hint.
 */
package com.dorrimex.android.profile.ui.favorite

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import profile.binding.ActivityFavoriteSportBinding
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.data.FavoriteData
import com.dorrimex.android.common.data.UserFavorite
import com.dorrimex.android.common.widget.ActionBar
import com.dorrimex.android.common.widget.FavoriteSearchAppBar
import com.dorrimex.android.profile.widget.EmptyLayout
import competitor.CompetitorItem
import decoration.InsetsItemDecoration
import profile.empty.EmptyType
import favorite.FavoriteSportAdapter
import app.favorites.FavoriteCallback
import app.favorites.FavoriteRegistry
import chat.listeners.ChangeNotifier
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import profile.nav.ProfileNavigator
import app.network.model.PageResponse
import app.network.model.Result
import app.settings.FavoritesViewModel
import common.ui.ToastHelper
import app.ui.ext.hide

abstract class AbstractFavoriteSportLeagueActivity : SportyBaseActivity(), ActionBar.ButtonClickListener,
    FavoriteSearchAppBar.ButtonClickListener, OnLoadMoreListener {

    private lateinit var binding: ActivityFavoriteSportBinding
    private lateinit var viewModel: FavoritesViewModel
    private lateinit var sportAdapter: FavoriteSportAdapter

    /**
     * Favorites of this type as loaded from the server, sorted; saving and finish compare the
     * registry against this baseline.
     */
    private val userFavorites = mutableListOf<UserFavorite>()
    /**
     * Registry entries captured when saving starts; every one is sent to addFavorites.
     */
    private val cachedFavorites = ArrayList<CompetitorItem>()
    /**
     * Snapshot entries whose id is absent from cachedFavorites; these are sent to removeFavorites.
     */
    private val unsyncedFavorites = ArrayList<CompetitorItem>()
    /**
     * One-based page of the list; page 1 replaces the grid and later pages append.
     */
    private var page: Int = 1

    abstract val titleRes: Int

    abstract val searchHintRes: Int

    abstract fun getFavoriteType(): Int

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityFavoriteSportBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.actionBar.buttonClickListener = this
        binding.actionBar.setTitle(titleRes)
        binding.searchBar.buttonClickListener = this
        binding.searchBar.setSearchHint(getString(searchHintRes))

        initRecyclerView()
        initViewModel()

        // Dismissed in onFavoritesLoaded, which is reached after the saved list loads, whether
        // that load succeeds or fails.
        loadingDialog.show()
        viewModel.getMyFavoriteList()
    }

    override fun onResume() {
        super.onResume()

        // Rebinding every row re-reads FavoriteRegistry through isFavorite, so registry changes
        // made while this screen was hidden show as selection.
        sportAdapter.notifyDataSetChanged()
    }

    override fun onLoadMore() {
        // Incremented before the request so onFavoritesLoaded sees a page above 1 and appends
        // rather than replaces.
        page++

        viewModel.getSportList(
            page = page,
            size = 100
        )
    }

    override fun onLeftButtonClick() {
        finish()
    }

    override fun onRightButtonClick() {
        loadFavoritesFromCache()
    }

    override fun onSearchBarClick() {
        ProfileNavigator.openSearchFavorite(context = baseContext, type = getFavoriteType())
    }

    override fun finish() {
        super.finish()

        // Notifies only when FavoriteRegistry differs from the loaded snapshot, so closing without
        // changes sends nothing.
        if (hasSavedFavorites()) {
            ChangeNotifier.notifyOnMainThread()
        }
    }

    private fun initRecyclerView() {
        sportAdapter = FavoriteSportAdapter(
            object : FavoriteCallback {
                override fun isFavorite(item: FavoriteData): Boolean {
                    return FavoriteRegistry.get(item.performUrn) != null
                }

                // Toggles by registry membership. An absent item is added to the registry and sent
                // to addSingleFavorite; a present one is removed and its stored entry sent to
                // removeSingleFavorite. The tapped view's selected state mirrors the result.
                override fun onItemClick(item: FavoriteData, view: View) {
                    val favoriteItem = FavoriteRegistry.get(item.performUrn)

                    if (favoriteItem == null) {
                        val fav = CompetitorItem(item.id, item.type, item.performUrn)

                        FavoriteRegistry.add(fav)

                        viewModel.addSingleFavorite(fav)

                        view.isSelected = true
                    } else {
                        val deletedFavorite = FavoriteRegistry.remove(item.performUrn)

                        deletedFavorite?.let { viewModel.removeSingleFavorite(it) }

                        view.isSelected = false
                    }
                }
            })

        sportAdapter.loadMoreModule.setOnLoadMoreListener(this)

        with(binding.sportList) {
            adapter = sportAdapter
            layoutManager = GridLayoutManager(this@AbstractFavoriteSportLeagueActivity, 3)
            addItemDecoration(InsetsItemDecoration(12.0f))
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[FavoritesViewModel::class.java]
        viewModel.sportListLiveData.observe(this) {
            onFavoritesLoaded(it)
        }
        viewModel.removeFavoritesLiveData.observe(this) {
            onDeleteResult(it)
        }
        viewModel.addFavoritesLiveData.observe(this) {
            onSyncResult(it)
        }
        viewModel.myFavoritesLiveData.observe(this) {
            onPageLoaded(it)
        }
    }

    /**
     * First save step: adds every entry now in the registry, and its result arrives in
     * onSyncResult, which runs syncFavorites on success. With an empty registry the add is skipped
     * and removal runs at once.
     */
    private fun loadFavoritesFromCache() {
        cachedFavorites.clear()

        FavoriteRegistry.all.forEach {
            cachedFavorites.add(it.value)
        }

        if (cachedFavorites.size > 0) {
            loadingDialog.show()

            viewModel.addFavorites(cachedFavorites)
        } else {
            // no favorite needs to update, sync changes now
            syncFavorites()
        }
    }

    /**
     * Sync changes to server
     */
    private fun syncFavorites() {
        // Example: snapshot ids A, B, C and registry A, C, D give cachedFavorites A, C, D and
        // unsyncedFavorites B, so only B is removed. Matching is by id only.
        unsyncedFavorites.clear()

        userFavorites.forEach { favoriteItem ->
            val canSync = cachedFavorites.none { competitorItem ->
                TextUtils.equals(favoriteItem.favoriteItemId, competitorItem.id)
            }

            if (canSync) {
                unsyncedFavorites.add(
                    CompetitorItem(
                        favoriteItem.favoriteItemId,
                        favoriteItem.type,
                        favoriteItem.performUrn
                    )
                )
            }
        }

        // When nothing needs removing, the flow closes here with a notify and finish, as
        // onDeleteResult does after a removal.
        if (unsyncedFavorites.size > 0) {
            viewModel.removeFavorites(unsyncedFavorites)
        } else {
            loadingDialog.dismiss()

            // notify change
            ChangeNotifier.notifyOnMainThread()

            finish()
        }
    }

    private fun onFavoritesLoaded(result: Result<PageResponse<FavoriteData>>) {
        loadingDialog.dismiss()

        if (result is Result.Failure) {
            showEmptyView()

            ToastHelper.showMessage(result.error.message)
        } else if (result is Result.Success) {
            val pageResult = result.data

            // Keeps only items of this screen's type; a null page body yields null, which is
            // passed on to setList or appendPage.
            val favoriteList = pageResult?.data?.filter { it.type == getFavoriteType() }

            if (page == 1) {
                showFavoriteList(favoriteList)
            } else {
                appendPage(favoriteList)
            }
        }
    }

    private fun onDeleteResult(result: Result<*>) {
        loadingDialog.dismiss()

        if (result is Result.Failure) {
            ToastHelper.showMessage(result.error.message)
        } else if (result is Result.Success) {
            // notify change
            ChangeNotifier.notifyOnMainThread()

            finish()
        }
    }

    /**
     * A successful add moves on to the removal step; the loading dialog stays shown until
     * onDeleteResult or syncFavorites dismisses it.
     */
    private fun onSyncResult(result: Result<*>) {
        if (result is Result.Failure) {
            loadingDialog.dismiss()

            ToastHelper.showMessage(result.error.message)
        } else if (result is Result.Success) {
            syncFavorites()
        }
    }

    private fun onPageLoaded(result: Result<List<UserFavorite>>) {
        if (result is Result.Failure) {
            // When saved favorites fail to load, the sport list is still requested so the screen
            // can show it.
            viewModel.getSportList(page, 100)

            ToastHelper.showMessage(result.error.message)
        } else if (result is Result.Success) {
            // Missing data counts as no favorites. After filtering to this type, entries sort by
            // sort and then by name, so (1, b), (1, a), (0, z) become z, a, b.
            val favorites = result.data.orEmpty()

            // keep only favorites category
            setFavorites(favorites.filter { it.type == getFavoriteType() }
                .sortedWith(compareBy<UserFavorite> { it.sort }.thenBy { it.name }))

            // The list is requested only after the registry is filled, so isFavorite already marks
            // saved items when the rows bind.
            viewModel.getSportList(page, 100)
        }
    }

    private fun hasSavedFavorites(): Boolean {
        return FavoriteRegistry.isChanged(userFavorites)
    }

    private fun setFavorites(favorites: List<UserFavorite>) {
        userFavorites.clear()
        userFavorites.addAll(favorites)

        // Replaces the registry with this snapshot, so taps start from the saved state.
        FavoriteRegistry.replaceAll(userFavorites)
    }

    private fun showFavoriteList(favoriteList: List<FavoriteData>?) {
        sportAdapter.setList(favoriteList)

        // The empty view is set on every first page; the adapter shows it only while its list is
        // empty.
        showEmptyView()
    }

    private fun showEmptyView() {
        baseContext?.let {
            val view = EmptyLayout(it)
            view.setDataByType(EmptyType.FAVORITE.code)

            sportAdapter.setEmptyView(view)
        }
    }

    private fun appendPage(favoriteList: List<FavoriteData>?) {
        var size = 0

        if (favoriteList != null) {
            sportAdapter.addData(favoriteList)
            size = favoriteList.size
        }

        // a full page means more items may follow
        if (size == 100) {
            // Example: a page with 100 matching items leaves paging open, while 37 items or a null
            // list end it.
            sportAdapter.loadMoreModule.loadMoreComplete()
        } else {
            sportAdapter.loadMoreModule.loadMoreEnd(true)
        }
    }

    companion object
}
