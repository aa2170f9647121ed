/*
 * Turns a day's SportData into Groupie groups for the match list and wires each row's taps. A row
 * tap opens the detail screen: sport id sr:sport:5 opens TennisDetailActivity and any other id
 * opens MatchDetailActivity, with a null eventId sent as empty in the widget URL. A star tap asks
 * SportsViewModel to follow or unfollow the match. Polled updates change shown events in place
 * through takeScores.
 */
package app.matchlist

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ext.toStatusKey
import app.label.DefaultLabelProvider
import app.listitem.LeagueHeaderItem
import app.listitem.MatchListItem
import app.livescore.viewmodel.SportsViewModel
import app.model.EventData
import app.model.League
import app.model.SportData
import com.dorrimex.android.livescore.ui.list.MatchDetailActivity
import com.dorrimex.android.livescore.ui.list.TennisDetailActivity
import com.dorrimex.android.livescore.ui.list.data.MyFavorItemRequest
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.Group
import widget.url.WidgetUrls

/*
 * What MatchListFragment's list builder reads under its own names: the leagues of a day's answer,
 * their and their events' fields, the mixed-sport (Olympics) groups, and the row listeners.
 */

/** The day's leagues: as last sorted, else those of every sport of the answer (one, or a mixed-sport day's). */
val SportData.allLeagues: List<League>?
    get() = sortedLeagues ?: listOfNotNull(football, basketball, tennis, handball, volleyball, beachVolleyball, tableTennis, badminton, baseball)
        .takeIf { it.isNotEmpty() }?.flatten()

/**
 * Example of allLeagues: sortedLeagues null, football [A, B], tennis [C], the rest null gives [A,
 * B, C]; with every sport null it is null. A non-null but empty sortedLeagues is returned as is
 * and stops that fallback, so this check then rests on topLeagues.
 */
val SportData.hasNoLeagues: Boolean
    get() = topLeagues.isNullOrEmpty() && allLeagues.isNullOrEmpty()

val League.tournamentName: String
    get() = name

val League.categoryIcon: String?
    get() = logoUri

val League.displayName: String?
    get() = groupName ?: name

val EventData.homeTeamName: String?
    get() = fixtureHomeTeamName

/**
 * Compares after toStatusKey, so any status that normalizes to "live" counts; a null status is not
 * live.
 */
val EventData.isLive: Boolean
    get() = eventStatus?.toStatusKey() == "live"

/** Takes the score and status of a polled copy of this event. */
fun EventData.takeScores(update: EventData) {
    // Only these seven score and status fields change; names, ids, the favourite flag and every
    // other field keep this row's values.
    eventScore = update.eventScore
    eventGameScore = update.eventGameScore
    eventPointScore = update.eventPointScore
    eventStatus = update.eventStatus
    eventMatchStatus = update.eventMatchStatus
    eventMatchPeriod = update.eventMatchPeriod
    eventPlayedTime = update.eventPlayedTime
}

/** The mixed-sport page's groups: a gray header per league over its matches, shown with flags. */
internal fun buildOlympicItems(fragment: MatchListFragment, sportData: SportData, isOlympics: Boolean): List<Group> =
    sportData.allLeagues.orEmpty().map { league ->
        ExpandableGroup(LeagueHeaderItem(league.displayName ?: "", "(" + league.events.size + ")", fragment), true).apply {
            // Each group is created expanded, under a header whose count is league.events.size in
            // parentheses, such as (3). A null display name shows as empty.
            for (event in league.events) {
                val listener = View.OnClickListener {
                    // The sport id is read when the row is tapped, while the row itself gets the
                    // id current at build time.
                    fragment.startActivity(createDetailIntent(fragment, league, event, DefaultLabelProvider.sportId))
                }
                add(MatchListItem(event, listener, createEventClickListener(fragment, event), DefaultLabelProvider.sportId, isOlympics))
            }
        }
    }

/** The Olympics tab's groups, as the mixed-sport page shows them. */
internal fun buildDefaultTabItems(fragment: MatchListFragment, sportData: SportData): List<Group> =
    buildOlympicItems(fragment, sportData, true)

/**
 * A row's star: follows the match, or stops following it, through the list's view model; the row
 * changes once the backend has accepted it (MatchListFragment.onFavouriteChanged).
 */
internal fun createEventClickListener(fragment: MatchListFragment, event: EventData) = View.OnClickListener {
    // Scoped to the fragment, so this returns the instance the fragment already holds for that
    // class.
    val viewModel = ViewModelProvider(fragment)[SportsViewModel::class.java]
    // Remembered so that the answer can be matched to this row; a second tap before the answer
    // overwrites it.
    fragment.starPending = event
    // The current flag decides the direction: a match not yet followed is added, a followed one is
    // deleted. A null eventId is sent as an empty string.
    if (!event.myFavorite) {
        viewModel.addMyFavorMatch2(MyFavorItemRequest(event.eventId.orEmpty(), DefaultLabelProvider.sportId))
    } else {
        viewModel.deleteMyFavorMatch2(event.eventId.orEmpty())
    }
}

/** The match's detail screen: the tennis one for tennis, with the league as its title. */
internal fun createDetailIntent(fragment: MatchListFragment, league: League, event: EventData, sportId: String): Intent =
    Intent(fragment.requireContext(), if (sportId == "sr:sport:5") TennisDetailActivity::class.java else MatchDetailActivity::class.java)
        .putExtra("MATCH_EVENT_ID", event.eventId)
        .putExtra("LIVESCORE_WIDGET_URL", WidgetUrls.liveStatUrl(sportId, event.eventId ?: "", "match.lmtPlus"))
        .putExtra("MATCH_LEAGUE", league.tournamentName)
        .putExtra("KEY_LIVESTREAM_PROVIDER", event.liveStreamProvider)
