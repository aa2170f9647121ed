/*
 * Last step of the favorite selection flow, where the user picks teams grouped by sport. The host
 * activity must be a FavoriteStore; it supplies previously saved teams when the view is created
 * and receives the final selection on back, skip or next. A view model scoped to the navigation
 * graph loads the competitor groups shown as vertical tabs, and each tab fills the grid with that
 * group's items. The view model is also told of each add or remove as it happens. Team search runs
 * in SearchableActivity, and its result replaces the current selection.
 */
package com.dorrimex.android.ui.favorite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import analytics3.Analytics
import analytics3.AnalyticsEvent
import app.sheets.BaseFragment
import com.dorrimex.android.R
import com.dorrimex.android.common.data.FavoriteData
import com.dorrimex.android.common.widget.ActionBar
import com.dorrimex.android.common.widget.verticaltab.TabItem
import com.dorrimex.android.common.widget.verticaltab.VerticalTabLayout
import com.dorrimex.android.ui.home.HomeActivity
import app.common.EmptyViewObserver
import chat.listeners.ChangeNotifier
import app.ui.ext.areListsEqual
import favorites.FavoriteType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import favorite.ui.FavoriteItemListener
import competitor.CompetitorInfo
import competitor.CompetitorItem
import account.model.GroupCompetitorResult
import app.favorite.select.FavoriteListAdapter
import app.favorite.select.FavoriteStore
import app.favorite.select.GridSpacingDecoration
import app.favorite.select.SelectionAction
import app.favorite.CompetitorFavoriteViewModel
import app.ui.ext.show

class SelectTeamsFragment : BaseFragment(R.layout.fragment_teams_select), View.OnClickListener, ActionBar.ButtonClickListener {

    private lateinit var favoriteSportAdapter: FavoriteListAdapter
    private lateinit var tabLayout: VerticalTabLayout

    /**
     * Set in onAttach and cleared in onDetach, so saves and reads do nothing while the fragment is
     * detached.
     */
    private var favoriteStore: FavoriteStore? = null

    /**
     * Request code for the team search launch; onActivityResult only acts on results carrying it.
     */
    private val requestCode = 2100

    /**
     * Competitor groups from the view model, in tab order, so a tab position indexes this list.
     */
    private val sportsList: MutableList<CompetitorInfo> by lazy { ArrayList() }

    /**
     * Shared with other fragments in favorite_nav_graph and kept while that graph is on the back
     * stack.
     */
    private val viewModel: CompetitorFavoriteViewModel by navGraphViewModels(R.id.favorite_nav_graph)

    /**
     * Snapshot of the teams the store held when the view was created, used to tell whether the
     * saved selection changed.
     */
    private val selectedTeams = ArrayList<FavoriteData>()
    /**
     * Live selection keyed by id, so each team appears once; the click handler and the adapter
     * both read and edit it.
     */
    private val selectedTeamsById = HashMap<String, FavoriteData>()

    /**
     * Hands the selected teams to the favorite store, then leaves the screen as the action asks.
     */
    private fun saveSelection(action: SelectionAction) {
        // Copies the map's values into a list off the main thread, then saves, notifies and
        // navigates on the main thread.
        Observable.fromIterable(selectedTeamsById.entries)
            .map { it.value }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<List<FavoriteData>>() {
                override fun onSuccess(items: List<FavoriteData>) {
                    favoriteStore?.saveFavorites(FavoriteType.TEAM, items)
                    // ChangeNotifier fires only when the saved list differs from the snapshot, as
                    // judged by areListsEqual.
                    if (hasSelectionChanged(items)) {
                        ChangeNotifier.notifyOnMainThread()
                    }
                    // BACK goes up one navigation step; NEXT and MAIN_PAGE both leave the flow for
                    // home.
                    when (action) {
                        SelectionAction.BACK -> findNavController().navigateUp()
                        else -> openHome()
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    private fun openHome() {
        // Does nothing if the fragment is no longer attached to an activity.
        val activity = activity ?: return
        activity.startActivity(Intent(activity, HomeActivity::class.java))
        activity.finish()
    }

    fun showTabs(dataList: List<CompetitorInfo>) {
        tabLayout.visibility = View.VISIBLE
        // Fills the tabs with every group and, since no tab has been clicked yet, shows the first
        // group's items so the grid isn't left empty.
        tabLayout.setTabs(0, dataList)
        if (dataList.isNotEmpty()) {
            // items is asserted non-null, so a first group without items throws here.
            val items = dataList.first().items!!
            favoriteSportAdapter.setItems(items)
            favoriteSportAdapter.notifyDataSetChanged()
        }
    }

    private fun hasSelectionChanged(newSelection: List<FavoriteData>): Boolean {
        return !selectedTeams.areListsEqual(newSelection)
    }

    /**
     * Passes the current selection to the search screen so it can mark those items; on an error
     * the search opens with nothing selected.
     */
    fun searchTeams() {
        Observable.fromIterable(selectedTeamsById.entries)
                .map { it.value }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<List<FavoriteData>>() {
                    override fun onSuccess(items: List<FavoriteData>) {
                        openSearch(ArrayList(items))
                    }

                    override fun onError(e: Throwable) {
                        openSearch(ArrayList())
                    }
                })
    }

    /**
     * Used both by the action bar back button and by system back, and saves before navigating up.
     */
    override fun onLeftButtonClick() {
        Analytics.dispatch(AnalyticsEvent.SELECT_TEAM_BACK)
        saveSelection(SelectionAction.BACK)
    }

    /**
     * Skip still saves what was picked before going home.
     */
    override fun onRightButtonClick() {
        Analytics.dispatch(AnalyticsEvent.SELECT_TEAM_SKIP)
        saveSelection(SelectionAction.MAIN_PAGE)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so the adapter and tabs that the observer uses already exist;
        // the loading dialog stays up until the observer gets an event.
        observeSports()
        loadingDialog.show()
        viewModel.loadGroupCompetitors()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only a successful result from the search this fragment launched, and only when
        // it carries data.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode && data != null) {
            val updates = data.getParcelableArrayListExtra<FavoriteData>("extra_result")
            if (updates != null) {
                // The search result is the full new selection, so it replaces the map instead of
                // merging into it.
                selectedTeamsById.clear()
                for (element in updates) {
                    selectedTeamsById[element.id] = element
                }
                // Rebinds the grid so each cell's selected state follows the new map.
                favoriteSportAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host can't store favorites, since saving and seeding depend
        // on it.
        if (context is FavoriteStore) {
            favoriteStore = context
        } else {
            throw RuntimeException("$context must implement IFavoriteStore")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> {
                Analytics.dispatch(AnalyticsEvent.SELECT_TEAM_NEXT)
                saveSelection(SelectionAction.NEXT)
            }
            R.id.search -> {
                Analytics.dispatch(AnalyticsEvent.SELECT_TEAM_SEARCH)
                searchTeams()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routes system back through onLeftButtonClick, so it saves before navigating up; the
        // callback is tied to this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onLeftButtonClick()
            }
        })
    }

    override fun onDetach() {
        super.onDetach()
        favoriteStore = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeds both the snapshot and the live map from the store; if an id appears twice, the
        // later entry wins in the map.
        favoriteStore?.let {
            selectedTeams.addAll(it.getFavorites(FavoriteType.TEAM))
            selectedTeamsById.clear()
            for (team in selectedTeams) {
                selectedTeamsById[team.id] = team
            }
        }

        view.findViewById<View>(R.id.btn_next).setOnClickListener(this)
        view.findViewById<View>(R.id.search).setOnClickListener(this)

        val actionBar = view.findViewById<ActionBar>(com.karumi.dexter.R.id.action_bar)
        actionBar.buttonClickListener = this
        actionBar.setTitle(R.string.select_teams_title)

        setupRecyclerView(view)
        setupTabLayout(view)
    }


    private fun observeSports() {
        // Every event hides the loading dialog. A failure shows its message, or a general one when
        // that is empty, and a success appends the groups and builds the tabs.
        viewModel.events.observe(viewLifecycleOwner) { response: GroupCompetitorResult ->
            loadingDialog.dismiss()
            if (response is GroupCompetitorResult.Failure) {
                val message = if (TextUtils.isEmpty(response.error.message)) getString(R.string.error_general_message) else response.error.message
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            } else if (response is GroupCompetitorResult.Success) {
                val items = response.groupCompetitor
                // Groups are appended, so a second success event adds its groups after those of
                // the first.
                sportsList.addAll(items)
                showTabs(sportsList)
                favoriteSportAdapter.notifyDataSetChanged()
            }
        }
    }


    private fun openSearch(selectedList: ArrayList<FavoriteData>) {
        val activity = activity ?: return
        val intent = Intent(activity, SearchableActivity::class.java)
        intent.putExtra("arg_search_type", FavoriteType.TEAM)
        intent.putParcelableArrayListExtra("arg_selected_item", selectedList)
        startActivityForResult(intent, requestCode)
    }

    private fun setupRecyclerView(view: View) {
        favoriteSportAdapter = FavoriteListAdapter(requireContext())
        favoriteSportAdapter.setItemListener(object : FavoriteItemListener {
            override fun onItemClick(item: FavoriteData, container: View) {
                // Tapping toggles a team: a selected one is removed from the map and the view
                // model, any other is added to both, and then the cell's selected state follows
                // the map.
                val wasSelected = selectedTeamsById.containsKey(item.id)
                val competitorDetail = CompetitorItem(item.id, item.type, item.performUrn)
                if (wasSelected) {
                    selectedTeamsById.remove(item.id)
                    viewModel.removeFavorite(competitorDetail)
                } else {
                    selectedTeamsById[item.id] = item
                    viewModel.addFavorite(competitorDetail)
                }
                container.isSelected = selectedTeamsById.containsKey(item.id)
            }

            // Selection is judged by id against the map, so a team stays marked whichever tab
            // lists it.
            override fun isFavorite(item: FavoriteData): Boolean {
                return selectedTeamsById.containsKey(item.id)
            }
        })
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = favoriteSportAdapter
        recyclerView.addItemDecoration(GridSpacingDecoration())
        val emptyView = view.findViewById<TextView>(R.id.empty_view)
        // EmptyViewObserver watches the adapter's data changes together with the list and its
        // empty view.
        favoriteSportAdapter.registerAdapterDataObserver(EmptyViewObserver(recyclerView, emptyView))
    }

    private fun setupTabLayout(view: View) {
        tabLayout = view.findViewById(R.id.league_tab_layout)
        // Kept invisible until groups arrive, when showTabs makes it visible.
        tabLayout.visibility = View.INVISIBLE
        tabLayout.tabClickListener = (object : VerticalTabLayout.TabClickListener {
            override fun onTabClick(position: Int, item: TabItem) {
                // Position indexes sportsList, in the same order the tabs were built in showTabs.
                val selectedSport = sportsList[position]
                val sportItems = selectedSport.items!!
                favoriteSportAdapter.setItems(sportItems)
                favoriteSportAdapter.notifyDataSetChanged()
            }
        })
    }
}
