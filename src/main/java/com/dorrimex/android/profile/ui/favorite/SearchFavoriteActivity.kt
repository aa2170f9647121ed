/*
 * Searches for teams, leagues or sports to favorite, with the kind chosen by an int extra. Each
 * non-empty text change starts a request: teams go through searchTeams, while leagues and sports
 * go through searchSports. Results from either LiveData are filtered to the search type and copied
 * into one reused list that the adapter shows. Tapping a result toggles it in FavoriteRegistry and
 * sends a single add or remove through the ViewModel.
 */
package com.dorrimex.android.profile.ui.favorite

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import favorite.FavoriteSearchAdapter
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.data.FavoriteData
import com.dorrimex.android.common.widget.SimpleSearchAppBar
import com.dorrimex.android.profile.widget.EmptyLayout
import profile.binding.ActivitySearchBinding
import decoration.InsetsItemDecoration
import profile.empty.EmptyType
import app.favorites.FavoriteCallback
import app.favorites.FavoriteRegistry
import app.favorites.FavoriteStrings as FavoriteUtil
import competitor.CompetitorItem
import app.common.KeyboardUtils
import app.network.model.PageResponse
import app.network.model.Result
import app.settings.FavoritesViewModel
import common.ui.ToastHelper
import favorites.FavoriteType

class SearchFavoriteActivity : SportyBaseActivity(), SimpleSearchAppBar.BackClickListener,
    SearchView.OnQueryTextListener {

    companion object {
        /**
         * Key for a FavoriteType code. When the extra is missing, onCreate falls back to TEAM.
         */
        const val EXTRA_SEARCH_TYPE = "search_type"
    }

    private lateinit var binding: ActivitySearchBinding
    private lateinit var searchViewModel: FavoritesViewModel
    private lateinit var searchResultAdapter: FavoriteSearchAdapter
    /**
     * One list instance handed to the adapter; updates clear and refill it rather than replace it.
     */
    private val results = arrayListOf<FavoriteData>()
    private var searchType = FavoriteType.TEAM.code

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        searchType = intent.getIntExtra(EXTRA_SEARCH_TYPE, FavoriteType.TEAM.code)
        binding.searchBar.apply {
            buttonClickListener = this@SearchFavoriteActivity
            searchQueryTextListener = this@SearchFavoriteActivity
            setSearchHint(getString(FavoriteUtil.getSearchHint(searchType)))
            // Opens the search field at once, so typing can start without a tap.
            expandSearch()
        }
        searchResultAdapter = FavoriteSearchAdapter(object : FavoriteCallback {
            // Selected state is read from FavoriteRegistry by performUrn, so items already
            // favorited show as selected.
            override fun isFavorite(item: FavoriteData): Boolean {
                return FavoriteRegistry.get(item.performUrn) != null
            }

            override fun onItemClick(item: FavoriteData, view: View) {
                val favorite = FavoriteRegistry.get(item.performUrn)
                // The registry and the view's selected state change at once, without waiting for
                // the ViewModel call to finish.
                if (favorite == null) {
                    val newFavorite = CompetitorItem(item.id, item.type, item.performUrn)
                    FavoriteRegistry.add(newFavorite)
                    searchViewModel.addSingleFavorite(newFavorite)
                    view.isSelected = true
                } else {
                    val existing = FavoriteRegistry.remove(item.performUrn)
                    // Sends the entry the registry held, not one rebuilt from the search row.
                    if (existing != null) {
                        searchViewModel.removeSingleFavorite(existing)
                    }
                    view.isSelected = false
                }
            }
        })

        searchResultAdapter.setList(results)
        // Sets the empty view before the list is attached, so an empty search shows the no-result
        // layout from the start.
        showEmptyState()
        binding.searchList.apply {
            addItemDecoration(InsetsItemDecoration(8f))
            adapter = searchResultAdapter
        }
        setupViewModel()
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard so it does not stay open when the screen loses focus.
        KeyboardUtils.hideKeyboard(binding.searchBar)
    }

    private fun setupViewModel() {
        searchViewModel = ViewModelProvider(this)[FavoritesViewModel::class.java]
        // Sports results go to onSearchResultsLoaded and team results to onSearchResultsRefreshed;
        // both methods handle a result the same way.
        searchViewModel.searchSportsLiveData.observe(this) {
            onSearchResultsLoaded(this, it)
        }

        searchViewModel.searchTeamsLiveData.observe(this) {
            onSearchResultsRefreshed(this, it)
        }
    }

    private fun onSearchResultsLoaded(activity: SearchFavoriteActivity, result: Result<PageResponse<FavoriteData>>) {
        if (result is Result.Failure<PageResponse<FavoriteData>>) {
            ToastHelper.showMessage(result.error.message)
        } else if (result is Result.Success<PageResponse<FavoriteData>>) {
            // Keeps only entries of the current search type. For example, if a league search's
            // response also holds sport entries, only the leagues remain. Null data passes null
            // on, which clears the results.
            val list = result.data?.data?.filter { it.type == activity.searchType }
            activity.updateSearchResults(list)
        }
    }

    private fun searchByType(query: String) {
        // Any other type code issues no request.
        when (searchType) {
            FavoriteType.TEAM.code -> {
                searchViewModel.searchTeams(query)
            }
            FavoriteType.LEAGUE.code, FavoriteType.SPORT.code -> {
                searchViewModel.searchSports(query)
            }
        }
    }

    private fun onSearchResultsRefreshed(activity: SearchFavoriteActivity, result: Result<PageResponse<FavoriteData>>) {
        if (result is Result.Failure<PageResponse<FavoriteData>>) {
            ToastHelper.showMessage(result.error.message)
        } else if (result is Result.Success<PageResponse<FavoriteData>>) {
            val list = result.data?.data?.filter { it.type == activity.searchType }
            activity.updateSearchResults(list)
        }
    }

    /**
     * A null list leaves the results empty, so the adapter falls back to its empty view.
     */
    private fun updateSearchResults(list: List<FavoriteData>?) {
        results.clear()
        if (list != null) {
            results.addAll(list)
        }
        searchResultAdapter.setList(results)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Searching already runs on each text change, so submit only clears focus, which hides the
        // keyboard. Returning true marks the event as handled.
        binding.searchBar.clearFocus()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText == null) return true
        // Empty text clears the results locally without a request.
        if (newText.isEmpty()) {
            results.clear()
            searchResultAdapter.setList(results)
        } else {
            searchByType(newText)
        }
        return true
    }

    private fun showEmptyState() {
        // Configures the empty layout for the no-search-result case.
        val emptyView = EmptyLayout(this)
        emptyView.setDataByType(EmptyType.SEARCH_NO_RESULT.code)
        // view the adapter shows when it has no items
        searchResultAdapter.setEmptyView(emptyView)
    }

    override fun onBackClick() {
        finish()
    }
}
