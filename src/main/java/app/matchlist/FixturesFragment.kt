/*
 * Shows a team's or a league's fixtures as a paged list, grouped under day headers, with "more"
 * rows at both ends that fetch the previous or next page through SportsViewModel. onViewCreated
 * builds the adapter, subscribes to the view model and then starts a forward search with no
 * cursor, so the first page always comes through a forward stream. Backward pages are drawn by
 * renderEventsAscending and forward pages by renderEventsDescending. Each render replaces the list
 * with that page alone. The two cursors and the two has-page flags, shared by both renders, decide
 * which "more" rows appear. Star clicks flip a match's favourite flag and send an add or delete
 * request, whose result re-binds the list.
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
import analytics3.Analytics
import analytics3.AnalyticsEvent
import app.listitem.EventDateItem
import app.listitem.MatchListItem
import app.listitem.MoreFixtureItem
import app.listitem.SpaceItem
import app.livescore.viewmodel.SportsViewModel
import app.model.EventData
import app.model.FixtureData
import app.model.FixtureResult
import app.model.VoidResult
import app.label.DefaultLabelProvider
import app.search.SearchType
import app.sheets.BaseViewBindingFragment
import app.ui.binding.FixturesFragmentBinding
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.ui.list.MatchDetailActivity
import com.dorrimex.android.livescore.ui.list.TennisDetailActivity
import com.dorrimex.android.livescore.ui.list.data.MyFavorItemRequest
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import common.ui.ToastHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import widget.url.WidgetUrls

class FixturesFragment : BaseViewBindingFragment<FixturesFragmentBinding>(
    inflate = FixturesFragmentBinding::inflate
) {
    /**
     * Formats the day headers; with Locale.ENGLISH and the later uppercase(), a start time on 5
     * March shows as "05 MAR".
     */
    private val dateFormatPattern = "dd MMM"
    private lateinit var matchListViewModel: SportsViewModel
    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    /**
     * Holds only the page shown now; each render clears it before copying in the new page, so
     * older pages are not kept.
     */
    private val events = mutableListOf<EventData>()
    /**
     * Set only by renderEventsDescending from a non-empty flag, then read by the forward "more"
     * row when it is clicked.
     */
    private var forwardCursor: String? = null
    /**
     * Set only by renderEventsAscending from a non-empty flag. Until then the backward row sends a
     * null cursor.
     */
    private var backwardCursor: String? = null
    private lateinit var teamId: String
    private lateinit var leagueId: String
    /**
     * Stays null when there are no arguments; Bundle.getInt gives 0 for a missing key, and 0
     * matches neither FixtureListSource value, so then no search starts.
     */
    private var listSource: Int? = null
    private lateinit var sportId: String
    /**
     * Starts true and only ever turns false, when a backward page comes back with an empty flag;
     * while true, descending renders show the backward row.
     */
    private var hasBackwardPage = true
    /**
     * Starts true and only ever turns false, when a forward page has an empty flag; ascending
     * renders show the forward row only while it is true.
     */
    private var hasForwardPage = true
    /**
     * The flag is flipped before the request is sent, so the re-bind from the myFavorMatches or
     * favorMatchDeletion observer draws the new star state. A null eventId is sent as an empty
     * string.
     */
    private fun createFavoriteClickListener(eventData: EventData): View.OnClickListener =
        View.OnClickListener {
            if (eventData.myFavorite) {
                eventData.myFavorite = false
                showLoading()
                matchListViewModel.deleteMyFavorMatch2(eventData.eventId.orEmpty())
            } else {
                eventData.myFavorite = true
                showLoading()
                matchListViewModel.addMyFavorMatch2(MyFavorItemRequest(eventData.eventId.orEmpty(), sportId))
            }
        }

    @Suppress("NestedBlockDepth")
    private fun renderEventsAscending(fixtureData: FixtureData) {
        val items = mutableListOf<Group>()

        if (fixtureData.data.isNotEmpty()) {
            events.clear()
            events.addAll(0, fixtureData.data)
            // Runs before update() rebuilds the list from items below.
            groupAdapter.notifyDataSetChanged()
            if (!TextUtils.isEmpty(fixtureData.flag)) {
                // This page's flag becomes the cursor for the next older page; an empty flag means
                // no older page, so the backward row is left out.
                backwardCursor = fixtureData.flag
                val loadMoreBackward =
                    MoreFixtureItem(getString(R.string.slc_search_more_backward)) {
                        // The when has no else branch, so a listSource matching neither constant
                        // makes the row do nothing.
                        when (listSource) {
                            FixtureListSource.TEAM_DETAILS ->
                                requestSearch(teamId, backwardCursor, SearchType.TEAM_SEARCH_BACKWARD, leagueId)
                            FixtureListSource.LEAGUES ->
                                requestSearch(leagueId, backwardCursor, SearchType.LEAGUE_SEARCH_BACKWARD, leagueId)
                        }
                    }
                items.add(loadMoreBackward)
            } else {
                hasBackwardPage = false
            }
            // Holds the day of the latest header. A header is added for the first event and again
            // whenever the day changes. Example: events at 10:00 and 18:00 on one day, then 09:00
            // the next day, give two headers.
            var tempDate: Date? = null
            for (eventData in events) {
                // Built inside the loop, so each row's click opens the detail screen for its own
                // event.
                val listener = View.OnClickListener { startActivity(createDetailIntent(eventData)) }
                var favorClickListener = createFavoriteClickListener(eventData)
                if (tempDate == null) {
                    // SimpleDateFormat uses the device's default time zone, so a start time near
                    // midnight can land on a different header on a device in another zone.
                    val simpleDateFormat = SimpleDateFormat(dateFormatPattern, Locale.ENGLISH)
                    tempDate = Date(eventData.fixtureStartTime)
                    val date = simpleDateFormat.format(tempDate).toString().uppercase()
                    items.add(
                        EventDateItem(
                            date,
                        )
                    )
                } else if (isDifferentDay(tempDate, eventData)) {
                    tempDate = Date(eventData.fixtureStartTime)
                    val simpleDateFormat = SimpleDateFormat(dateFormatPattern, Locale.ENGLISH)
                    val date = simpleDateFormat.format(Date(eventData.fixtureStartTime)).toString().uppercase()
                    items.add(
                        EventDateItem(
                            date,
                        )
                    )
                }
                val item = MatchListItem(
                    eventData = eventData,
                    onItemClickListener = listener,
                    onStarClickListener = favorClickListener,
                    sportID = DefaultLabelProvider.defaultLabel(),
                    false
                )
                items.add(item)
            }
            if (hasForwardPage) {
                val loadMoreForward =
                    MoreFixtureItem(getString(R.string.slc_search_more_forward)) {
                        when (listSource) {
                            FixtureListSource.TEAM_DETAILS ->
                                requestSearch(teamId, forwardCursor, SearchType.TEAM_SEARCH_FORWARD, leagueId)
                            FixtureListSource.LEAGUES ->
                                requestSearch(leagueId, forwardCursor, SearchType.LEAGUE_SEARCH_FORWARD, leagueId)
                        }
                    }
                items.add(loadMoreForward)
            }
            // Replaces every row in the adapter with this page's rows, so the previous page is
            // gone from the screen.
            groupAdapter.update(items)
        }
    }

    @Suppress("NestedBlockDepth")
    private fun renderEventsDescending(fixtureData: FixtureData) {
        val items = mutableListOf<Group>()
        // Cleared even when the page is empty, unlike the ascending render, which leaves events
        // alone then.
        events.clear()
        val hasData = fixtureData.data.isNotEmpty()
        if (hasData) {
            events.addAll(0, fixtureData.data)
            groupAdapter.notifyDataSetChanged()
            // Depends on an earlier backward result; before any arrives this is still true, so the
            // first page gets a backward row.
            if (hasBackwardPage) {
                val loadMore =
                    MoreFixtureItem(getString(R.string.slc_search_more_backward)) {
                        when (listSource) {
                            FixtureListSource.TEAM_DETAILS ->
                                requestSearch(teamId, backwardCursor, SearchType.TEAM_SEARCH_BACKWARD, leagueId)
                            FixtureListSource.LEAGUES ->
                                requestSearch(leagueId, backwardCursor, SearchType.LEAGUE_SEARCH_BACKWARD, leagueId)
                        }
                    }
                items.add(loadMore)
                items.add(SpaceItem(R.dimen.slc_space_4dp))
            }
            var tempDate: Date? = null
            for (eventData in events) {
                val favorClickListener = createFavoriteClickListener(eventData)
                val listener = View.OnClickListener { startActivity(createDetailIntent(eventData)) }
                if (tempDate == null) {
                    val simpleDateFormat = SimpleDateFormat(dateFormatPattern, Locale.ENGLISH)
                    tempDate = Date(eventData.fixtureStartTime)
                    val date = simpleDateFormat.format(tempDate).toString().uppercase()
                    items.add(
                        EventDateItem(
                            date,
                        )
                    )
                } else if (isDifferentDay(tempDate, eventData)) {
                    tempDate = Date(eventData.fixtureStartTime)
                    val simpleDateFormat = SimpleDateFormat(dateFormatPattern, Locale.ENGLISH)
                    val date = simpleDateFormat.format(Date(eventData.fixtureStartTime)).toString().uppercase()
                    items.add(
                        EventDateItem(
                            date,
                        )
                    )
                }
                val item = MatchListItem(
                    eventData = eventData,
                    onItemClickListener = listener,
                    onStarClickListener = favorClickListener,
                    sportID = DefaultLabelProvider.defaultLabel(),
                    false
                )
                items.add(item)
            }

            // This page's flag becomes the forward cursor. An empty flag ends forward paging for
            // later ascending renders too.
            if (!TextUtils.isEmpty(fixtureData.flag)) {
                forwardCursor = fixtureData.flag
                val loadMore =
                    MoreFixtureItem(getString(R.string.slc_search_more_forward)) {
                        when (listSource) {
                            FixtureListSource.TEAM_DETAILS ->
                                requestSearch(teamId, forwardCursor, SearchType.TEAM_SEARCH_FORWARD, leagueId)
                            FixtureListSource.LEAGUES ->
                                requestSearch(leagueId, forwardCursor, SearchType.LEAGUE_SEARCH_FORWARD, leagueId)
                        }
                    }
                items.add(loadMore)
            } else {
                hasForwardPage = false
            }
            groupAdapter.update(items)
        } else {
            // An empty forward page removes every row, including both "more" rows.
            groupAdapter.clear()
            groupAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Must run before observeViewModel, because every observer and render uses the lateinit
     * groupAdapter.
     */
    private fun setupRecyclerView() {
        groupAdapter = GroupAdapter()
        binding.rvFixtures.apply {
            val divider = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
            // If the drawable cannot be resolved, DividerItemDecoration keeps its default divider.
            ContextCompat.getDrawable(requireContext(), R.drawable.slc_list_divider)?.let { d ->
                divider.setDrawable(d)
            }
            adapter = groupAdapter
            addItemDecoration(divider)
        }
    }

    private fun observeViewModel() {
        // Scoped to this fragment, so the streams and loading state go away along with it.
        matchListViewModel = ViewModelProvider(this)[SportsViewModel::class.java]
        // Team and league streams share the renders: backward results render ascending (their
        // flag is the backward cursor), forward results descending (their flag is the forward
        // cursor).
        matchListViewModel.backwardFixtures.observe(viewLifecycleOwner) {
            // Each result closes the loading indicator opened by requestSearch, whether the result
            // is a success or a failure.
            dismissLoading()
            when (it) {
                is FixtureResult.Failure -> ToastHelper.instance.showMessage(it.error.message)
                is FixtureResult.Success -> renderEventsAscending(it.fixtureData)
            }
        }
        matchListViewModel.forwardFixtures.observe(viewLifecycleOwner) {
            dismissLoading()
            when (it) {
                is FixtureResult.Failure -> ToastHelper.instance.showMessage(it.error.message)
                is FixtureResult.Success -> renderEventsDescending(it.fixtureData)
            }
        }
        matchListViewModel.leagueForwardFixtures.observe(viewLifecycleOwner) {
            dismissLoading()
            when (it) {
                is FixtureResult.Failure -> ToastHelper.instance.showMessage(it.error.message)
                is FixtureResult.Success -> renderEventsDescending(it.fixtureData)
            }
        }
        matchListViewModel.leagueBackwardFixtures.observe(viewLifecycleOwner) {
            dismissLoading()
            when (it) {
                is FixtureResult.Failure -> ToastHelper.instance.showMessage(it.error.message)
                is FixtureResult.Success -> renderEventsAscending(it.fixtureData)
            }
        }
        // VoidResult.Empty is the success case here. notifyDataSetChanged re-binds the rows so the
        // already flipped star shows.
        matchListViewModel.myFavorMatches.observe(viewLifecycleOwner) { state ->
            loadingDialog.dismiss()
            when (state) {
                is VoidResult.Failure -> ToastHelper.instance.showMessage(state.error.message)
                is VoidResult.Empty -> {
                    Analytics.dispatch(AnalyticsEvent.FAVORITE_MATCHES_ADDED)
                    ToastHelper.instance.showToast(getString(R.string.slc_add_my_favor))
                    groupAdapter.notifyDataSetChanged()
                }
            }
        }
        // Same handling as the add stream, for a removed favourite.
        matchListViewModel.favorMatchDeletion.observe(viewLifecycleOwner) { state ->
            loadingDialog.dismiss()
            when (state) {
                is VoidResult.Failure -> ToastHelper.instance.showMessage(state.error.message)
                is VoidResult.Empty -> {
                    Analytics.dispatch(AnalyticsEvent.FAVORITE_MATCHES_REMOVED)
                    ToastHelper.instance.showToast(getString(R.string.slc_delete_my_favor))
                    groupAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Compares calendar days as yyyyMMdd strings in the default zone. Example: 23:59 and 00:01 the
     * next morning differ, so a new header is added. Callers only pass a non-null date, so the
     * null branch does not run from the renders.
     */
    private fun isDifferentDay(tempDate: Date?, eventData: EventData): Boolean {
        tempDate ?: return true
        val tempDateFormat = SimpleDateFormat("yyyyMMdd")
        val tempDateStr = tempDateFormat.format(tempDate)
        val eventDatestr = tempDateFormat.format(Date(eventData.fixtureStartTime))
        return tempDateStr != eventDatestr
    }

    /**
     * For league searches the first parameter carries the league id and the last one is not passed
     * on; only the team searches use it.
     */
    private fun requestSearch(teamId: String, cursor: String?, searchType: SearchType, leagueId: String?) {
        // Opened here for every page request and closed by the matching stream's observer.
        showLoading()
        when (searchType) {
            SearchType.TEAM_SEARCH_FORWARD -> matchListViewModel.pollTeamForwardFixtures(teamId, cursor, leagueId)
            SearchType.TEAM_SEARCH_BACKWARD -> matchListViewModel.pollTeamBackwardFixtures(teamId, cursor, leagueId)
            SearchType.LEAGUE_SEARCH_FORWARD -> matchListViewModel.pollLeagueForwardFixtures(teamId, cursor)
            SearchType.LEAGUE_SEARCH_BACKWARD -> matchListViewModel.pollLeagueBackwardFixtures(teamId, cursor)
        }
    }

    /**
     * The adapter and observers are set up before the arguments are read, so the first result
     * always finds them ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        // sportId stays unset without this argument. The favourite and detail-screen clicks then
        // read an uninitialised lateinit and throw.
        arguments?.getString("MATCH_SPORT_ID")?.let { sportId = it }
        listSource = arguments?.getInt("FIXTURE_LIST_SRC")
        arguments?.getString("LEAGUE_ID")?.let { leagueId = it }
        when (listSource) {
            FixtureListSource.TEAM_DETAILS -> {
                arguments?.getString("TEAM_ID")?.let {
                    teamId = it
                    // teamId is assigned before the request so the "more" rows and onLeagueChanged
                    // can read it later. With no TEAM_ID, nothing is requested.
                    requestSearch(it, null, SearchType.TEAM_SEARCH_FORWARD, leagueId)
                }
            }
            FixtureListSource.LEAGUES -> {
                // Needs LEAGUE_ID in the arguments; leagueId is lateinit, and reading it unset
                // throws.
                requestSearch(leagueId, null, SearchType.LEAGUE_SEARCH_FORWARD, leagueId)
            }
        }
    }

    /**
     * The activity is chosen by the fragment's sportId. The extra widget URL depends on the
     * event's own fixtureSportId, and two ids enable it.
     */
    private fun createDetailIntent(event: EventData): Intent {
        val intent = when (sportId) {
            "sr:sport:5" -> Intent(context, TennisDetailActivity::class.java)
            else -> Intent(context, MatchDetailActivity::class.java)
        }
        intent.putExtra("MATCH_EVENT_ID", event.eventId)
        // A null eventId becomes an empty string in the URL, while MATCH_EVENT_ID above is passed
        // as it is, null included.
        intent.putExtra("LIVESCORE_WIDGET_URL", WidgetUrls.liveStatUrl(sportId, event.eventId ?: "", "match.lmtPlus"))
        if (event.fixtureSportId == "sr:sport:1" || event.fixtureSportId == "sr:sport:2") {
            intent.putExtra("LIVESCORE_SPORTY_WIDGET_URL", WidgetUrls.sportWidgetUrl(event.fixtureSportId ?: "", event.eventId ?: "", event.eventStatus ?: "Unknown"))
        }
        intent.putExtra("MATCH_LEAGUE", event.fixtureTournamentName)
        intent.putExtra("KEY_LIVESTREAM_PROVIDER", event.liveStreamProvider)
        return intent
    }

    /**
     * Only the values are checked: the FIXTURE_LIST_SRC argument is compared with these two
     * constants in onViewCreated and in the "more" rows.
     */
    private companion object {
        object FixtureListSource {
            const val TEAM_DETAILS = 20010
            const val LEAGUES = 20011
        }
    }

    /**
     * Starts a fresh forward team search with no cursor for the new league. teamId must already be
     * set by the team branch of onViewCreated, or reading the lateinit throws.
     */
    fun onLeagueChanged(leagueId: String) {
        this.leagueId = leagueId
        requestSearch(teamId, null, SearchType.TEAM_SEARCH_FORWARD, leagueId)
    }
}
