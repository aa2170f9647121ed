/*
 * Lets the user search favorites of one type and toggle which results are selected, then hands the
 * selection back to the host activity. onCreate reads the search type and any preselected items
 * from the arguments into selectedItems, keyed by id. onViewCreated builds the empty view, result
 * list and search bar, and onActivityCreated then wires two paging view models that feed the same
 * adapter and empty state. Typing sends the query to one of those view models based on the type.
 * Both back paths, the system back and the bar's back button, turn selectedItems into a list and
 * finish the activity with it as the result.
 */
package com.dorrimex.android.ui.favorite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.common.KeyboardUtils
import app.favorite.CompetitorFavoriteViewModel
import app.favorite.FavoriteListViewModel
import app.favorite.SearchViewModel
import app.favorite.select.SpacingItemDecoration
import app.network.model.UiState
import app.rx.callback.SingleCallback
import app.sheets.BaseFragment
import account.model.FavoriteQueryItem
import com.dorrimex.android.R
import favorites.FavoriteType
import com.dorrimex.android.common.data.FavoriteData
import com.dorrimex.android.common.widget.CommonEmptyLayoutTop
import com.dorrimex.android.common.widget.SimpleSearchAppBar
import common.ui.EmptyLayoutBinder
import common.ui.ToastHelper
import competitor.CompetitorItem
import favorite.ui.FavoriteItemListener
import favorites.paging.FavoritesAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class FavoriteSearchFragment : BaseFragment(R.layout.fragment_favorite_search) {

    private lateinit var searchType: FavoriteType
    private lateinit var favoriteViewModel: CompetitorFavoriteViewModel
    private lateinit var teamPagingViewModel: SearchViewModel
    private lateinit var leaguePagingViewModel: FavoriteListViewModel

    private lateinit var searchResultAdapter: FavoritesAdapter
    private lateinit var searchBar: SimpleSearchAppBar
    private lateinit var emptyView: CommonEmptyLayoutTop

    /**
     * Selection keyed by item id, so duplicate ids in the arguments collapse to the last one, and
     * each toggle flips exactly one entry.
     */
    private val selectedItems = HashMap<String, FavoriteData>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModels()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // searchType is only set when arguments exist, so create must be used; onViewCreated
            // and applySearchQuery both read it.
            searchType = arguments.getSerializable("arg_search_type") as FavoriteType
            val parcelableArrayList = arguments.getParcelableArrayList<FavoriteData>("arg_selected_item")
            if (parcelableArrayList != null) {
                for (item in parcelableArrayList) {
                    selectedItems[item.id] = item
                }
            }
        }
        // Leaving the screen returns the current selection to the caller
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                loadSelectedItems()
            }
        }
        // Registered with this fragment as lifecycle owner, so the callback only intercepts back
        // while the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onPause() {
        super.onPause()
        // The search bar is expanded on creation and can hold focus, so the keyboard is hidden
        // before the fragment leaves the foreground.
        KeyboardUtils.hideKeyboard(searchBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyView = view.findViewById(R.id.search_result_none)
        EmptyLayoutBinder.apply(
            emptyView,
            EmptyLayoutBinder.Payload(R.drawable.ic_search_empty, R.string.search_no_result),
            null
        )
        emptyView.visibility = View.GONE
        setupResultList(view)
        // Any type other than SPORT or LEAGUE falls through to the team hint, matching the routing
        // in applySearchQuery.
        val searchHint = when (searchType) {
            FavoriteType.SPORT -> R.string.search_hint_sport
            FavoriteType.LEAGUE -> R.string.search_hint_league
            else -> R.string.search_hint_team
        }
        searchBar = view.findViewById<SimpleSearchAppBar>(R.id.search_bar).apply {
            setSearchHint(getString(searchHint))
            expandSearch()
            buttonClickListener = object : SimpleSearchAppBar.BackClickListener {
                override fun onBackClick() {
                    loadSelectedItems()
                }
            }
            searchQueryTextListener = (object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    searchBar.clearFocus()
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Hides a stale "no result" view while typing; the next network state from
                    // updateEmptyState decides whether it shows again.
                    if (emptyView.visibility == View.VISIBLE) {
                        emptyView.visibility = View.GONE
                    }
                    applySearchQuery(newText!!)
                    return true
                }

            })
        }
    }

    fun setupResultList(view: View) {
        val favoritesAdapter = FavoritesAdapter(requireContext())
        searchResultAdapter = favoritesAdapter
        favoritesAdapter.listener = (object : FavoriteItemListener {
            override fun isFavorite(item: FavoriteData): Boolean {
                return selectedItems.containsKey(item.id)
            }

            // Toggles membership and pushes the change to favoriteViewModel at once, not on exit.
            // For example, tapping an item whose id is already in the map removes it, calls
            // removeFavorite and sets the view unselected.
            override fun onItemClick(item: FavoriteData, view: View) {
                val containsKey = selectedItems.containsKey(item.id)
                val competitorItem = CompetitorItem(item.id, item.type, item.performUrn)
                if (containsKey) {
                    selectedItems.remove(item.id)
                    favoriteViewModel.removeFavorite(competitorItem)
                } else {
                    selectedItems[item.id] = item
                    favoriteViewModel.addFavorite(competitorItem)
                }
                view.isSelected = selectedItems.containsKey(item.id)
            }
        })
        val recyclerView = view.findViewById<RecyclerView>(R.id.search_result_list)
        recyclerView.adapter = searchResultAdapter
        recyclerView.addItemDecoration(SpacingItemDecoration(8.0f))
    }

    /**
     * Called from onActivityCreated, after onViewCreated has set searchResultAdapter and
     * emptyView, since the observers use both and viewLifecycleOwner. Both paging view models
     * submit to the same adapter, but only one receives queries for a given searchType.
     */
    fun observeViewModels() {
        teamPagingViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        teamPagingViewModel.pagedList.observe(viewLifecycleOwner) {
            searchResultAdapter.submitList(it)
        }
        teamPagingViewModel.networkState.observe(viewLifecycleOwner) {
            updateEmptyState(it)
        }
        leaguePagingViewModel = ViewModelProvider(this).get(FavoriteListViewModel::class.java)
        leaguePagingViewModel.pagedList.observe(viewLifecycleOwner) {
            searchResultAdapter.submitList(it)
        }
        leaguePagingViewModel.networkState.observe(viewLifecycleOwner) {
            updateEmptyState(it)
        }
        favoriteViewModel = ViewModelProvider(this).get(CompetitorFavoriteViewModel::class.java)
    }

    /**
     * Idle is shown as "no result", Error shows the empty view plus a toast with its message, and
     * every other state hides it.
     */
    fun updateEmptyState(state: UiState) {
        if (state is UiState.Idle) {
            emptyView.visibility = View.VISIBLE
        } else if (state is UiState.Error) {
            emptyView.visibility = View.VISIBLE
            ToastHelper.showMessage(state.msg)
        } else {
            emptyView.visibility = View.GONE
        }
    }

    /**
     * An empty query clears the list without asking any view model. SPORT and LEAGUE go to the
     * list view model as a typed query, so "ar" with LEAGUE becomes FavoriteQueryItem("ar",
     * LEAGUE). Every other type sends the raw string to the search view model.
     */
    private fun applySearchQuery(query: String) {
        if (TextUtils.isEmpty(query)) {
            searchResultAdapter.submitList(null)
            return
        }
        when (searchType) {
            FavoriteType.SPORT -> leaguePagingViewModel.setQuery(FavoriteQueryItem(query, FavoriteType.SPORT))
            FavoriteType.LEAGUE -> leaguePagingViewModel.setQuery(FavoriteQueryItem(query, FavoriteType.LEAGUE))
            else -> teamPagingViewModel.setQuery(query)
        }
    }

    /**
     * Copies the map values into a list on the io scheduler and finishes on the main thread. The
     * order follows HashMap iteration, and on error the activity finishes with an empty list
     * instead of the selection.
     */
    private fun loadSelectedItems() {
        Observable.fromIterable(selectedItems.entries)
            .map { entry -> entry.value }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleCallback<List<FavoriteData>> {
                override fun onError(e: Throwable) {
                    finishWithResult(emptyList())
                }

                override fun onSuccess(result: List<FavoriteData>) {
                    finishWithResult(result)
                }
            })
    }

    /**
     * When the fragment is detached, activity is null and nothing happens. Otherwise the items are
     * copied into an ArrayList under "extra_result", and -1 is the value of Activity.RESULT_OK.
     */
    private fun finishWithResult(items: List<FavoriteData>) {
        val activity: Activity? = this.activity
        if (activity != null) {
            val intent = Intent()
            intent.putExtra("extra_result", ArrayList(items))
            activity.setResult(-1, intent)
            activity.finish()
        }
    }

    companion object Factory {
        /**
         * Writes the same argument keys that onCreate reads back, namely the type as a
         * Serializable and the preselected items as a parcelable list.
         */
        fun create(type: FavoriteType, selectedItems: ArrayList<FavoriteData>): FavoriteSearchFragment {
            val favoriteSearchFragment = FavoriteSearchFragment()
            val bundle = Bundle()
            bundle.putSerializable("arg_search_type", type)
            bundle.putParcelableArrayList("arg_selected_item", selectedItems)
            favoriteSearchFragment.arguments = bundle
            return favoriteSearchFragment
        }
    }
}
