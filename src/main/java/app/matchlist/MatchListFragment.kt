/*
 * Shows the matches of one sport as a list of nested expandable groups, for the tab and date taken
 * from the fragment arguments. onViewCreated observes one of three sport-data streams of
 * SportsViewModel and starts its polling. Each success stores sportData and runs
 * InitialLoadCoroutine, which sorts, rebuilds the list through GroupItemsBuilder and restarts
 * event polling for the event IDs that the builder has just recorded. Later event updates copy new
 * scores into the stored leagues and rebuild the list again. The expand state and current sort are
 * fields of the fragment, so they carry over every rebuild; starPending, once set, is flipped and
 * cleared by the favourite results.
 */
package app.matchlist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ResultCallback
import app.listitem.MatchListHeader
import app.listitem.MatchListItem
import app.listitem.NoEventItem
import app.listitem.NoLeagueItem
import app.listitem.NoLeagueSectionHeaderItem
import app.listitem.SectionHeaderItem
import app.listitem.TennisDoubleItem
import app.listitem.TennisSingleItem
import app.model.EventData
import app.model.EventResult2 as EventResult
import app.model.League
import app.model.SportData
import app.model.SportState
import app.model.VoidResult
import app.sheets.BaseFragment
import app.livescore.viewmodel.SportsViewModel
import app.label.DefaultLabelProvider as SelectedSport
import io.reactivex.disposables.CompositeDisposable
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.ui.list.AllMatchFragment
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Group
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Implements ResultCallback so that the headers built here can report their expand clicks back
 * through onExpandClick.
 */
class MatchListFragment : BaseFragment(R.layout.slc_fragment_match_list), ResultCallback {

    //region Enums
    enum class SortOrder {
        /**
         * sortData makes no change to sportData.sortedLeagues for this value; it only records it
         * and rebuilds.
         */
        DEFAULT,
        /**
         * Sorts allLeagues by score, highest first.
         */
        POPULARITY,
        /**
         * Sorts allLeagues by tournamentName in ascending order.
         */
        NAME
    }
    //endregion

    //region Properties

    /** IDs of all events added to the list */
    private val eventIds = mutableListOf<String?>()

    /** Main view model for fetching and reacting to UX */
    private lateinit var matchListViewModel: SportsViewModel

    /** Sport data the list is built from */
    private lateinit var sportData: SportData

    /** Filter of the current page; 1001 is passed on as the live flag, 1003 lists the followed matches */
    private var filterType: Int? = null

    /** Sort order currently applied to the list */
    private var currentSort = SortOrder.DEFAULT

    /** Expanded state of each group, keyed by the group title */
    private val groupExpandState = mutableMapOf<String, Boolean>()

    /** The match whose star was tapped, until the backend answers */
    internal var starPending: EventData? = null

    /** Keeps the running data loads */
    private lateinit var loadTracker: CompositeDisposable

    /** The rows of the list */
    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    //endregion

    /**
     * Applies a sort order picked in a section header.
     */
    inner class SortChangeCoroutine(private val sort: SortOrder) {
        // Launched on the fragment's lifecycleScope by SortChangeListener, so the rebuild in
        // sortData runs on the main thread and stops with the fragment.
        suspend fun run() = sortData(sort)
    }


    //region Helper Functions

    /**
     * Applies [sort] to the list.
     */
    private suspend fun sortData(sort: SortOrder) {
        // Stored before the rebuild so the all-leagues header shows the new order, and so
        // InitialLoadCoroutine applies the same order again on the next data success.
        currentSort = sort
        when (sort) {
            // sortedLeagues gets a new sorted copy and allLeagues keeps its own order; when
            // allLeagues is null, sortedLeagues becomes null.
            SortOrder.POPULARITY -> sportData.sortedLeagues = sportData.allLeagues?.sortedByDescending { it.score }
            SortOrder.NAME -> sportData.sortedLeagues = sportData.allLeagues?.sortedBy { it.tournamentName }
            SortOrder.DEFAULT -> {}
        }
        // The live flag is derived from filterType because the header that picked the sort has
        // none of its own; for filterType 1003, 0 or null it is false.
        showGroups(filterType == 1001)
    }

    /**
     * Shows the given events of [sportData].
     */
    private suspend fun handleApiData(sportData: SportData, events: List<EventData>, isLive: Boolean) {
        // associateBy keeps the last entry for a repeated ID, so updates with IDs a, b, a keep the
        // second a.
        val updates = events.associateBy { it.eventId }
        // Both lists are walked, so an event that appears in the top and in the all leagues gets
        // the new scores in each copy; a null list counts as empty.
        for (league in sportData.topLeagues.orEmpty() + sportData.allLeagues.orEmpty()) {
            // Events without an update keep their old scores, and updates whose ID matches no
            // listed event are dropped.
            league.events.forEach { event -> updates[event.eventId]?.let { event.takeScores(it) } }
        }
        showGroups(isLive)
    }

    /** Builds the list again from [sportData]; the builder records the event IDs anew. */
    private fun showGroups(isLive: Boolean) {
        // The builder appends each event ID it places, so the list must be emptied first;
        // otherwise the IDs would pile up over rebuilds and polling would be asked for duplicates.
        eventIds.clear()
        // Top leagues are shown only when topLeagues is not null; GroupAdapter.update diffs the
        // new groups against the shown ones instead of redrawing everything.
        groupAdapter.update(GroupItemsBuilder(sportData, this, sportData.topLeagues != null, isLive).build())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so filterType is null only when there are no
        // arguments, and 0 counts as neither live nor favourite.
        filterType = arguments?.getInt("KEY_CALENDAR_TAB")
        // A new composite per view, because onDestroyView clears the old one along with the view.
        loadTracker = CompositeDisposable()
        groupAdapter = GroupAdapter()
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = groupAdapter
        }
        // Scoped to this fragment, so each instance of the list has its own SportsViewModel and
        // its own polling.
        matchListViewModel = ViewModelProvider(this)[SportsViewModel::class.java]
        val isLive = filterType == 1001
        val isFavourite = filterType == 1003
        (if (isLive) matchListViewModel.liveSportData else if (isFavourite) matchListViewModel.favorSportData else matchListViewModel.sportData).observe(viewLifecycleOwner) {
            when (it) {
                is SportState.Success -> {
                    // Must be set before the coroutine starts, since the builder, the sort and the
                    // score updates all read this field; score updates depend on an earlier
                    // success having set it.
                    sportData = it.sportData
                    // Each success launches a fresh load, which re-sorts, rebuilds and replaces
                    // the running event polling.
                    lifecycleScope.launch { InitialLoadCoroutine().run() }
                }
                is SportState.Failure -> showMessage(it.error.message.orEmpty())
            }
        }
        matchListViewModel.eventUpdates.observe(viewLifecycleOwner) {
            // Only successful results are used; any other event result is ignored here.
            if (it is EventResult.Success) lifecycleScope.launch { LeagueSelectCoroutine(it).run() }
        }
        // Adding and removing a favourite share one handler and differ only in the message shown.
        matchListViewModel.myFavorMatches.observe(viewLifecycleOwner) { onFavouriteChanged(it, R.string.slc_add_my_favor) }
        matchListViewModel.favorMatchDeletion.observe(viewLifecycleOwner) { onFavouriteChanged(it, R.string.slc_delete_my_favor) }
        // Falls back to the current time when the date argument is missing or is not a Date.
        val day = arguments?.getSerializable("KEY_SELECT_DATE") as? Date ?: Date()
        if (isLive) {
            // The polling started matches the stream observed above: live, favourite or by day.
            matchListViewModel.pollLiveSportData(SelectedSport.sportId)
        } else if (isFavourite) {
            matchListViewModel.pollFavorSportData(SelectedSport.sportId, day.time)
        } else {
            matchListViewModel.pollSportData(SelectedSport.sportId, day.time)
        }
    }

    /**
     * Called for both add and delete results; doneMessage is the string resource shown on success.
     */
    private fun onFavouriteChanged(result: VoidResult, doneMessage: Int) {
        when (result) {
            is VoidResult.Failure -> showMessage(result.error.message.orEmpty())
            else -> {
                // Flips the pending match's flag locally rather than reloading; on failure
                // starPending stays set and the flag is unchanged.
                starPending?.let { it.myFavorite = !it.myFavorite }
                // Cleared so that a later result cannot flip the same match a second time.
                starPending = null
                showMessage(getString(doneMessage))
                // Redraws every row so the flipped favourite flag is shown.
                groupAdapter.notifyDataSetChanged()
            }
        }
    }

    /** Stops the score polling with the list. */
    override fun onDestroyView() {
        // CompositeDisposable.clear disposes every tracked subscription but keeps the composite
        // usable for later adds.
        loadTracker.clear()
        super.onDestroyView()
    }

    /** Keeps a header's expand state for the next build of the list. */
    override fun onExpandClick(name: String, expanded: Boolean, id: String?) {
        // The key is the header text: the top and all sections use their string resources, the
        // leagues use "category - tournament", or the tournament name alone for the five listed
        // sports; two headers with the same text share one state.
        groupExpandState[name] = expanded
    }

    /**
     * Builds the list groups for the selected sport and tab.
     */
    private inner class GroupItemsBuilder(
        private val sportData: SportData,
        private val fragment: MatchListFragment,
        private val showTopLeagues: Boolean,
        private val isLive: Boolean,
    ) {

        /**
         * The checks run in order and the first match returns: no leagues, tab 0 with
         * "sr:sport:16", other tab 0, the sectioned or flat lists, and last the olympic items.
         */
        fun build(): List<Group> {
            val list = ArrayList<Group>()
            // With no leagues the list is a single NoLeagueItem and nothing is recorded in
            // eventIds, so polling is started for no events.
            if (sportData.hasNoLeagues) {
                val parent = fragment.parentFragment as AllMatchFragment
                val title = fragment.getString(R.string.slc_view_calendar)
                list.add(NoLeagueItem(title))
                return list
            }
            // Tab 0 with this sport ID shows the same single NoLeagueItem.
            if (SelectedSport.tabIndex == 0 && SelectedSport.sportId == "sr:sport:16") {
                val parent = fragment.parentFragment as AllMatchFragment
                val title = fragment.getString(R.string.slc_view_calendar)
                list.add(NoLeagueItem(title))
                return list
            }
            // Every other tab 0 list is built by buildDefaultTabItems.
            if (SelectedSport.tabIndex == 0) {
                list.addAll(buildDefaultTabItems(fragment, sportData))
                return list
            }
            // && binds tighter than ||, so this reads (tab not 1 and not 2) or sport not
            // "olympic"; only tab 1 or 2 with sport "olympic" skips to buildOlympicItems at the
            // end.
            if (SelectedSport.tabIndex != 1 && SelectedSport.tabIndex != 2 || SelectedSport.sportId != "olympic") {
                // With top leagues the list has two sections, top and all, each either a group or
                // a placeholder header with a no-event row.
                if (showTopLeagues) {
                    if (!sportData.topLeagues.isNullOrEmpty()) {
                        val title = fragment.getString(R.string.slc_top_leagues)
                        // With no saved state a section starts open.
                        val expanded = fragment.groupExpandState[fragment.getString(R.string.slc_top_leagues)] ?: true
                        // The top section group opens in its saved state, which also sets the
                        // header's arrow.
                        val group = ExpandableGroup(SectionHeaderItem(title, fragment, expanded), expanded)
                        for (league in sportData.topLeagues.orEmpty()) {
                            // Leagues without events are left out of the top section; the
                            // all-leagues section keeps them with a count of "(0)".
                            if (league.events.isNotEmpty()) {
                                val leagueHeader = MatchListHeader(
                                    league.categoryName + " - " + league.tournamentName,
                                    league.categoryIcon ?: "",
                                    "(" + league.events.size + ")",
                                    fragment
                                )
                                // A league's saved state is keyed by "category - tournament", the
                                // same text as its header.
                                val leagueExpanded =
                                    fragment.groupExpandState[league.categoryName + " - " + league.tournamentName] ?: true
                                val leagueGroup = ExpandableGroup(leagueHeader, leagueExpanded)
                                for (event in league.events) {
                                    // Recorded so that InitialLoadCoroutine can start polling for
                                    // every event shown.
                                    fragment.eventIds.add(event.eventId)
                                    // The click listener captures this league and event, so a tap
                                    // opens the detail for that row.
                                    val listener = View.OnClickListener { startMatchThird(league, event) }
                                    val actionListener = createEventClickListener(fragment, event)
                                    leagueGroup.add(
                                        MatchListItem(
                                            event, listener, actionListener,
                                            SelectedSport.sportId, SelectedSport.tabIndex == 0
                                        )
                                    )
                                }
                                group.add(leagueGroup)
                            }
                        }
                        list.add(group)
                    } else {
                        // With no top leagues a placeholder header and a message row take the
                        // place of the group; the message depends on whether the list is live.
                        list.add(NoLeagueSectionHeaderItem(fragment.getString(R.string.slc_top_leagues)))
                        val noEvent = if (isLive) {
                            fragment.getString(R.string.slc_no_live_event)
                        } else {
                            fragment.getString(R.string.slc_no_event)
                        }
                        list.add(NoEventItem(noEvent))
                    }
                    if (!sportData.allLeagues.isNullOrEmpty()) {
                        val title = fragment.getString(R.string.slc_all_leagues)
                        val expanded = fragment.groupExpandState[fragment.getString(R.string.slc_all_leagues)] ?: true
                        // Unlike the top section, this header gets the current sort and a
                        // SortChangeListener, so it can show and change the order.
                        val header = SectionHeaderItem(
                            title, fragment, expanded, fragment.currentSort, SortChangeListener(fragment)
                        )
                        // As with top leagues, this group opens in its saved state.
                        val group = ExpandableGroup(header, expanded)
                        sportData.allLeagues?.let { leagues ->
                            for (league in leagues) {
                                val leagueHeader = MatchListHeader(
                                    league.categoryName + " - " + league.tournamentName,
                                    league.categoryIcon ?: "",
                                    "(" + league.events.size + ")",
                                    fragment
                                )
                                val leagueExpanded =
                                    fragment.groupExpandState[league.categoryName + " - " + league.tournamentName] ?: true
                                val leagueGroup = ExpandableGroup(leagueHeader, leagueExpanded)
                                for (event in league.events) {
                                    fragment.eventIds.add(event.eventId)
                                    val listener = View.OnClickListener { startMatchFourth(league, event) }
                                    val actionListener = createEventClickListener(fragment, event)
                                    leagueGroup.add(
                                        MatchListItem(
                                            event, listener, actionListener,
                                            SelectedSport.sportId, SelectedSport.tabIndex == 0
                                        )
                                    )
                                }
                                group.add(leagueGroup)
                            }
                        }
                        list.add(group)
                    } else {
                        // Same placeholder as for top leagues, under the all-leagues title.
                        list.add(NoLeagueSectionHeaderItem(fragment.getString(R.string.slc_all_leagues)))
                        val noEvent = if (isLive) {
                            fragment.getString(R.string.slc_no_live_event)
                        } else {
                            fragment.getString(R.string.slc_no_event)
                        }
                        list.add(NoEventItem(noEvent))
                    }
                    // The sectioned layout ends here; the flat layouts below are used only when
                    // topLeagues is null.
                    return list
                }
                // On tab 2 a live list shows only the events that are live
                val isLiveTab = SelectedSport.tabIndex == 2
                // Read once, so the whole build uses one sport ID.
                val sportId = SelectedSport.sportId
                // Every sport other than these five gets MatchListItem rows; these five get
                // TennisSingleItem or TennisDoubleItem rows and headers with the tournament name
                // alone.
                if (sportId != "sr:sport:5" && sportId != "sr:sport:20" && sportId != "sr:sport:34"
                    && sportId != "sr:sport:23" && sportId != "sr:sport:31"
                ) {
                    sportData.allLeagues?.let { leagues ->
                        for (league in leagues) {
                            var leagueHeader = MatchListHeader(
                                league.categoryName + " - " + league.tournamentName,
                                league.categoryIcon ?: "",
                                "(" + league.events.size + ")",
                                fragment
                            )
                            if (SelectedSport.tabIndex == 0) {
                                leagueHeader = MatchListHeader(
                                    league.displayName ?: "",
                                    league.categoryIcon ?: "",
                                    "(" + league.events.size + ")",
                                    fragment
                                )
                            }
                            // The state key stays "category - tournament" even when the header
                            // shows displayName.
                            val leagueExpanded =
                                fragment.groupExpandState[league.categoryName + " - " + league.tournamentName] ?: true
                            val leagueGroup = ExpandableGroup(leagueHeader, leagueExpanded)
                            for (event in league.events) {
                                fragment.eventIds.add(event.eventId)
                                val listener = View.OnClickListener { startMatchSecond(league, event) }
                                val actionListener = createEventClickListener(fragment, event)
                                // Rows are filtered only when the list is live and on tab 2; the
                                // header count still uses all events, so a league with 5 events of
                                // which 2 are live shows "(5)" above 2 rows.
                                if (isLive && isLiveTab) {
                                    if (event.isLive) {
                                        leagueGroup.add(
                                            MatchListItem(
                                                event, listener, actionListener,
                                                SelectedSport.sportId, SelectedSport.tabIndex == 0
                                            )
                                        )
                                    }
                                } else {
                                    leagueGroup.add(
                                        MatchListItem(
                                            event, listener, actionListener,
                                            SelectedSport.sportId, SelectedSport.tabIndex == 0
                                        )
                                    )
                                }
                            }
                            // Flat layout: league groups go straight into the list, with no
                            // section header above them.
                            list.add(leagueGroup)
                        }
                    }
                } else {
                    sportData.allLeagues?.let { leagues ->
                        for (league in leagues) {
                            val leagueHeader = MatchListHeader(
                                league.tournamentName,
                                league.categoryIcon ?: "",
                                "(" + league.events.size + ")",
                                fragment
                            )
                            // A live list or tab 2 always opens every league and ignores saved
                            // state, though onExpandClick still records clicks; otherwise the
                            // state is keyed by the tournament name alone.
                            val leagueExpanded = if (!isLive && !isLiveTab) {
                                fragment.groupExpandState[league.tournamentName] ?: true
                            } else {
                                true
                            }
                            val leagueGroup = ExpandableGroup(leagueHeader, leagueExpanded)
                            for (event in league.events) {
                                fragment.eventIds.add(event.eventId)
                                val listener = View.OnClickListener { startMatchFirst(league, event) }
                                val actionListener = createEventClickListener(fragment, event)
                                // A '/' in the name marks a doubles match
                                val name = event.homeTeamName ?: ""
                                if (isLive && isLiveTab) {
                                    if (event.isLive) {
                                        // A name with '/' gets TennisDoubleItem; a null name
                                        // counts as empty and gets TennisSingleItem.
                                        if (name.contains('/')) {
                                            leagueGroup.add(TennisDoubleItem(event, listener, actionListener))
                                        } else {
                                            leagueGroup.add(TennisSingleItem(event, listener, actionListener))
                                        }
                                    }
                                } else if (name.contains('/')) {
                                    leagueGroup.add(TennisDoubleItem(event, listener, actionListener))
                                } else {
                                    leagueGroup.add(TennisSingleItem(event, listener, actionListener))
                                }
                            }
                            list.add(leagueGroup)
                        }
                    }
                }
                // Reached only when topLeagues is null and the olympic case does not apply.
                return list
            }
            // Only tab 1 or 2 with sport "olympic" reaches this point.
            list.addAll(buildOlympicItems(fragment, sportData, true))
            return list
        }

        //region Listeners

        /**
         * Event when user selects on single match.
         */
        private fun startMatchFirst(league: League, event: EventData) {
            // The sport ID is read when the row is tapped, not when the list was built, so it
            // follows the sport selected at that moment.
            fragment.startActivity(createDetailIntent(fragment, league, event, SelectedSport.sportId))
        }

        /**
         * Event when user selects on single match.
         */
        private fun startMatchSecond(league: League, event: EventData) {
            // Opens the same detail intent as the other three start methods, for the rows of the
            // flat MatchListItem layout.
            fragment.startActivity(createDetailIntent(fragment, league, event, SelectedSport.sportId))
        }

        /**
         * Event when user selects on single match.
         */
        private fun startMatchThird(league: League, event: EventData) {
            // Used by the rows of the top-leagues section.
            fragment.startActivity(createDetailIntent(fragment, league, event, SelectedSport.sportId))
        }

        /**
         * Event when user selects on single match.
         */
        private fun startMatchFourth(league: League, event: EventData) {
            // Used by the rows of the all-leagues section.
            fragment.startActivity(createDetailIntent(fragment, league, event, SelectedSport.sportId))
        }


        /**
         * Sort listener of the all leagues header
         */
        private inner class SortChangeListener(
            private val owner: MatchListFragment,
        ) : SectionHeaderItem.OnPopularityClickListener {
            /**
             * Called by the all-leagues header with the order the user picked.
             */
            override fun onSortSelected(sort: SortOrder) {
                // Launched on the owner's lifecycleScope, so the sort runs on the main thread and
                // is cancelled with the fragment.
                owner.lifecycleScope.launch {
                    owner.SortChangeCoroutine(sort).run()
                }
            }
        }

        //endregion
    }

    //endregion


    /**
     * Initial load of the list.
     */
    private inner class InitialLoadCoroutine {
        /**
         * Method as bellow:
         *
         * - Sorts the list of events based on current sort criteria
         * - Fetches API data from [matchListViewModel] and tracks the load
         */
        suspend fun run() {
            // Sorts and rebuilds first so that eventIds holds the IDs of the new list before
            // polling starts.
            sortData(currentSort)
            // Drops the previous polling, so after each data success only one event polling
            // remains tracked.
            loadTracker.clear()
            // filterNotNull leaves out events that have no ID, so they get no score updates.
            loadTracker.add(matchListViewModel.startEventPolling(eventIds.filterNotNull()))
        }
    }

    /**
     * Reload of the list.
     */
    private inner class RefreshCoroutine {
        /**
         * Method as bellow:
         *
         * - Sorts the list of events based on current sort criteria
         * - Fetches API data from [matchListViewModel] and tracks the load
         */
        suspend fun run() {
            // Unlike InitialLoadCoroutine nothing is cleared first, so earlier subscriptions stay
            // in loadTracker next to the new one until the view is destroyed.
            sortData(currentSort)
            loadTracker.add(matchListViewModel.startEventPolling(eventIds.filterNotNull()))
        }
    }

    /**
     * Shows the events of a successful [EventResult].
     */
    private inner class LeagueSelectCoroutine(private val eventResult: EventResult) {
        /**
         * The cast relies on this being launched only for Success results, as eventUpdates does; a
         * null eventList becomes empty, which changes no scores but still rebuilds the list.
         */
        suspend fun run() =
            handleApiData(sportData, (eventResult as EventResult.Success).eventList.orEmpty(), filterType == 1001)
    }
}
