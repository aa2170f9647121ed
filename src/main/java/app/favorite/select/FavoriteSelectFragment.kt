/*
 * Base screen for choosing favorites of one type inside a navigation graph that shares a
 * CompetitorFavoriteViewModel. When the view is created, it loads the stored favorites from the
 * host's FavoriteStore into an id-keyed selection map. It fills rows from a paged
 * FavoriteListViewModel and toggles entries as rows are tapped, mirroring each toggle into the
 * shared view model. A search activity can replace the whole selection through its result. Back,
 * skip and next all go through saveAndProceed, which writes the selection to the store, signals a
 * change if needed, then moves on. Subclasses supply the type, title, next destination and back
 * step.
 */
package app.favorite.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import app.favorite.CompetitorFavoriteViewModel
import app.favorite.FavoriteListViewModel
import competitor.CompetitorItem
import navigation.NavAnimations as NavOptionsProvider
import app.network.model.UiState
import app.rx.callback.SingleCallback
import favorites.FavoriteType as SearchType
import app.sheets.BaseFragment
import app.ui.ext.areListsEqual
import account.model.FavoriteQueryItem
import analytics3.Analytics
import analytics3.AnalyticsEvent
import chat.listeners.ChangeNotifier
import com.dorrimex.android.R
import com.dorrimex.android.common.data.FavoriteData
import com.dorrimex.android.common.widget.ActionBar
import com.dorrimex.android.ui.favorite.SearchableActivity
import com.dorrimex.android.ui.home.HomeActivity
import common.ui.ToastHelper
import favorite.ui.FavoriteItemListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

abstract class FavoriteSelectFragment : BaseFragment(R.layout.fragment_favorite_select), View.OnClickListener,
    ActionBar.ButtonClickListener {

    private lateinit var favoriteSportAdapter: FavoriteSportAdapter
    private lateinit var pageViewModel: FavoriteListViewModel
    private lateinit var searchView: SearchView
    /**
     * The host activity, cast in onAttach and cleared in onDetach; calls through it are skipped
     * while it is null.
     */
    private var favoriteStore: FavoriteStore? = null

    /**
     * Navigation action that navigateToNext runs after a NEXT save.
     */
    abstract val navActionId: Int

    abstract val searchType: SearchType

    /**
     * Called after a BACK save, which comes from either the action bar's left button or the system
     * back press.
     */
    abstract fun onBackStep()

    @get:StringRes
    abstract val titleRes: Int

    /**
     * Tags the search activity launch so onActivityResult can pick out its result.
     */
    private val requestCode = 2000

    // Shared across the favorite navigation graph
    private val viewModel: CompetitorFavoriteViewModel by navGraphViewModels(R.id.favorite_nav_graph)

    /**
     * Current selection keyed by FavoriteData id, so picking the same id twice keeps one entry.
     * Row state, saving and search all read from this map.
     */
    private val selectedItems = hashMapOf<String, FavoriteData>()
    /**
     * Favorites as loaded from the store when the view was created; kept only to tell whether the
     * saved selection differs.
     */
    private val favoriteItems = mutableListOf<FavoriteData>()

    /**
     * Returns true when areListsEqual reports that the loaded snapshot and the given list differ.
     * saveAndProceed uses this to decide whether to fire ChangeNotifier.
     */
    fun isFavoriteListChanged(newFavoriteItems: List<FavoriteData>) : Boolean {
        return !favoriteItems.areListsEqual(newFavoriteItems)
    }

    protected fun navigateToNext() {
        findNavController().navigate(
            navActionId,
            null,
            NavOptionsProvider.defaultNavOptions()
        )
    }

    /**
     * Builds a list from the selection map on an io thread and handles it on the main thread, so
     * the store write and navigation run on the UI thread. The list follows HashMap iteration
     * order, not the order items were picked. If building the list fails, nothing is saved and the
     * screen does not move.
     */
    protected fun saveAndProceed(type: SelectionAction) {
        Observable.fromIterable(selectedItems.entries)
            .map { it.value }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleCallback<List<FavoriteData>> {
                override fun onSuccess(t: List<FavoriteData>) {
                    // The save happens even when nothing changed; only the change notice depends
                    // on the comparison.
                    favoriteStore?.saveFavorites(searchType, t)
                    if (isFavoriteListChanged(t)) {
                        ChangeNotifier.notifyOnMainThread()
                    }
                    // Example: the left button passes BACK, so onBackStep runs after saving. The
                    // right button passes MAIN_PAGE, so the home activity replaces this one.
                    when (type) {
                        SelectionAction.BACK -> {
                            onBackStep()
                        }
                        SelectionAction.NEXT -> {
                            navigateToNext()
                        }
                        SelectionAction.MAIN_PAGE -> {
                            openHomeActivity()
                        }
                    }
                }
                override fun onError(throwable: Throwable) {
                }
            })
    }

    /**
     * Sends the current selection to the search activity so it starts with the same picks. If the
     * list cannot be built, the search opens with an empty one instead.
     */
    protected fun openSearch() {
        Observable.fromIterable(selectedItems.entries)
            .map { it.value }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleCallback<List<FavoriteData>> {

                override fun onSuccess(t: List<FavoriteData>) {
                    launchSearch(ArrayList(t))
                }

                override fun onError(throwable: Throwable) {
                    launchSearch(ArrayList())
                }

                private fun launchSearch(selectedItem: ArrayList<FavoriteData>) {
                    // Nothing is launched when the fragment has no activity.
                    activity?.let {
                        val intent = Intent(it, SearchableActivity::class.java).apply {
                            putExtra("arg_search_type", searchType)
                            putParcelableArrayListExtra("arg_selected_item", selectedItem)
                        }
                        startActivityForResult(intent, requestCode)
                    }
                }
            })
    }

    override fun onLeftButtonClick() {
        // Any type other than LEAGUE, competitors included, is reported with the sport event.
        if (searchType == SearchType.LEAGUE){
            Analytics.dispatch(AnalyticsEvent.SELECT_LEAGUE_BACK)
        }else{
            Analytics.dispatch(AnalyticsEvent.SELECT_SPORT_BACK)
        }
        saveAndProceed(SelectionAction.BACK)
    }

    override fun onRightButtonClick() {
        if (searchType == SearchType.LEAGUE){
            Analytics.dispatch(AnalyticsEvent.SELECT_LEAGUE_SKIP)
        }else{
            Analytics.dispatch(AnalyticsEvent.SELECT_SPORT_SKIP)
        }
        saveAndProceed(SelectionAction.MAIN_PAGE)
    }

    /**
     * This runs after onViewCreated, so the adapter used by the pagedList observer already exists.
     * The query is set only after the observers are attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViewModel()
        pageViewModel.setQuery(FavoriteQueryItem(favoriteType = searchType))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from this fragment's own search launch, carrying data, is used.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode && data != null) {
            val list = data.getParcelableArrayListExtra<FavoriteData>("extra_result")
            if (list != null) {
                // The returned list replaces the selection entirely rather than merging with it; a
                // missing list leaves the selection as it is.
                selectedItems.clear()
                list.forEach {
                    selectedItems[it.id] = it
                }
                // Rebinding every row makes each holder ask isFavorite again against the new map.
                favoriteSportAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time when the host cannot store favorites, since both loading and saving
        // go through it.
        if (context is FavoriteStore) {
            favoriteStore = context
        } else {
            throw RuntimeException("$context must implement IFavoriteStore")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> {
                if (searchType == SearchType.LEAGUE){
                    Analytics.dispatch(AnalyticsEvent.SELECT_LEAGUE_NEXT)
                }else{
                    Analytics.dispatch(AnalyticsEvent.SELECT_SPORT_NEXT)
                }
                saveAndProceed(SelectionAction.NEXT)
            }

            R.id.search_bar -> {
                if (v is SearchView) {
                    v.onActionViewExpanded()
                }
                openSearch()
            }

            R.id.btn_search -> {
                Analytics.dispatch(AnalyticsEvent.SELECT_SPORT_LEAGUE_SEARCH)
                openSearch()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled for the fragment's lifetime, so a system back press behaves like the left
        // button: it reports the back event, saves, then calls onBackStep.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onLeftButtonClick()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDetach() {
        super.onDetach()
        favoriteStore = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The selection starts as a copy of the stored favorites. This must happen before
        // setupRecyclerView so the first bound rows show as selected.
        favoriteStore?.let {
            favoriteItems.addAll(it.getFavorites(searchType))
            selectedItems.clear()
            favoriteItems.forEach { item ->
                selectedItems[item.id] = item
            }
        }

        setupRecyclerView(view)

        view.findViewById<View>(R.id.btn_next).setOnClickListener(this)

        // Set up ActionBar
        val actionBar = view.findViewById<ActionBar>(R.id.action_bar)
        actionBar.buttonClickListener = this
        actionBar.setTitle(R.string.caps_save)

        // Set up title
        val titleTextView = view.findViewById<TextView>(R.id.tv_title)
        titleTextView.text = getString(titleRes)

        view.findViewById<View>(R.id.btn_search).setOnClickListener(this)
        // SPORT and LEAGUE get their own hints; every other type uses the competitor hint.
        val queryHint = when (searchType) {
            SearchType.SPORT -> R.string.search_for_sports
            SearchType.LEAGUE -> R.string.search_for_leagues
            else -> R.string.search_for_competitors
        }
        searchView = view.findViewById(R.id.search_bar)
        searchView.apply {
            setQueryHint(getString(queryHint))
            // Tapping the bar goes through onClick, which expands it and opens the search
            // activity.
            setOnClickListener(this@FavoriteSelectFragment)
        }
    }

    private fun openHomeActivity() {
        activity?.let {
            val intent = Intent(it, HomeActivity::class.java)
            startActivity(intent)
            it.finish()
        }
    }

    private fun setupRecyclerView(view: View) {
        favoriteSportAdapter = FavoriteSportAdapter(requireContext())
        favoriteSportAdapter.setItemListener(object : FavoriteItemListener {
            override fun onItemClick(item: FavoriteData, itemView: View) {
                // Toggles the item: a selected id is removed and an unselected one is added. The
                // same change goes to the shared view model as a CompetitorItem.
                val isSelected = selectedItems.contains(item.id)
                val competitorItem = CompetitorItem(
                    id = item.id,
                    competitorType = item.type,
                    subType = item.performUrn
                )
                if (isSelected) {
                    selectedItems.remove(item.id)
                    viewModel.removeFavorite(competitorItem)
                } else {
                    selectedItems[item.id] = item
                    viewModel.addFavorite(competitorItem)
                }
                // Updates the tapped view directly so its state shows without waiting for a
                // rebind.
                itemView.setSelected(selectedItems.contains(item.id))
            }

            // Holders call this while binding. It reads the live selection, which is why rows
            // reflect later toggles and search results.
            override fun isFavorite(item: FavoriteData): Boolean {
                return selectedItems.contains(item.id)
            }
        })

        view.findViewById<RecyclerView>(R.id.recycler_matches).apply {
            adapter = favoriteSportAdapter
            // Adds 12 dp on every side of each row.
            addItemDecoration(
                SpacingItemDecoration(12f)
            )
        }
    }

    private fun setupViewModel() {
        pageViewModel = ViewModelProvider(this)[FavoriteListViewModel::class.java]
        // Each new paged list is diffed into the adapter.
        pageViewModel.pagedList.observe(viewLifecycleOwner) {
            favoriteSportAdapter.submitList(it)
        }
        // Loading shows the spinner, an error shows its message and hides the spinner, and any
        // other state just hides it.
        pageViewModel.networkState.observe(viewLifecycleOwner) {
            when(it) {
                is UiState.Loading -> showLoading()
                is UiState.Error -> {
                    ToastHelper.showMessage(it.msg)
                    dismissLoading()
                }
                else -> dismissLoading()
            }
        }
    }
}
