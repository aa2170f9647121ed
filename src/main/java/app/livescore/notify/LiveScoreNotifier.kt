/*
 * Turns a push payload map into a live-score Android notification. showNotification converts the
 * map with toMatchEvent, drops payloads without an eventId, and for the three recognised event
 * types builds a bold title, a collapsed text, a big text and a tap intent, then posts them under
 * an id taken from the event id. The text builders branch on sport id and event type, and most of
 * them branch again on the status after normalizeStatus. The companion's init registers the
 * channel and stores the NotificationManager that showNotification posts through, and this reads
 * ApplicationProxy.context the first time the companion is touched.
 */
package app.livescore.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import analytics3.AnalyticsEvent
import app.context.AppContext as ApplicationProxy
import com.dorrimex.android.livescore.R
import app.common.PendingIntentFlags.withMutability
import ext.normalizeStatus
import app.model.EventData
import widget.url.WidgetUrls.liveStatUrl
import widget.url.WidgetUrls.sportWidgetUrl

/**
 * Has no state of its own; every string and resource is read through ApplicationProxy.context, and
 * the one shared field lives in the companion.
 */
class LiveScoreNotifier {
    companion object {
        val instance = LiveScoreNotifier()
        /**
         * Stays null until createNotificationChannel runs; showNotification posts through it with
         * ?. so nothing is shown while it is null.
         */
        private var notificationManager: NotificationManager? = null

        /**
         * Companion initializers run in declaration order, so this block runs after
         * notificationManager is set to null and the manager stored here is not overwritten.
         */
        init {
            instance.createNotificationChannel()
        }
    }

    /**
     * The map keys it reads are the ones listed in toMatchEvent; a missing key simply becomes a
     * null field.
     */
    fun showNotification(data: Map<String, String?>) {
        val matchEvent: EventData = LiveScoreNotifier.instance.toMatchEvent(data)
        // TextUtils.isEmpty is true for both null and "", so either case leaves without posting
        // anything.
        if (TextUtils.isEmpty(matchEvent.eventId)) {
            return
        }

        // A null or unrecognised type falls into the empty else branch and posts nothing.
        when (matchEvent.type) {
            "EVENT_SCORE", "EVENT_STATUS", "EVENT_MATCH_STATUS" -> {
                // The bold span covers the whole string, and the same SpannableString serves as
                // both the collapsed title and the expanded BigTextStyle title.
                val title = SpannableString(LiveScoreNotifier.instance.buildTitle(matchEvent))
                title.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    title.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // The channel id must match the one createNotificationChannel registers. The
                // collapsed line comes from buildExpandedText, while the expanded big text comes
                // from buildSummaryText.
                val notificationBuilder = NotificationCompat.Builder(
                    ApplicationProxy.context,
                    "live_score_channel"
                )
                    .setSmallIcon(R.drawable.scw_ic_logo_light)
                    .setContentTitle(title)
                    .setContentText(LiveScoreNotifier.instance.buildExpandedText(matchEvent))
                    .setColor(ContextCompat.getColor(ApplicationProxy.context, R.color.sporty_red))
                    .setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(LiveScoreNotifier.instance.buildSummaryText(matchEvent))
                            .bigText(LiveScoreNotifier.instance.buildSummaryText(matchEvent))
                            .setBigContentTitle(title)
                    )
                    .setContentIntent(
                        LiveScoreNotifier.instance.buildContentIntent(matchEvent)
                    )
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true)

                NotificationManagerCompat.from(ApplicationProxy.context)
                // Posting again with the same id replaces the earlier notification, so later
                // updates for one match change the existing entry rather than adding new ones.
                LiveScoreNotifier.notificationManager?.notify(
                    LiveScoreNotifier.instance.notificationId(matchEvent),
                    notificationBuilder.build()
                )
            }
            else -> {}
        }
    }

    /**
     * The title is assembled as emoji, space, status text, ": ", score text. For a soccer goal
     * this gives the ball emoji, the goal line and then the minute and score. An unknown sport
     * with a null status yields a title starting with " : ".
     */
    fun buildTitle(matchEvent: EventData): String {
        // sportEmoji returns null for sports it does not know, and that part is then left empty.
        // The same happens when buildStatusText returns null.
        return (sportEmoji(matchEvent.fixtureSportId) ?: "") + " " + (buildStatusText(matchEvent) ?: "") + ": " + buildScoreText(
            matchEvent
        )
    }

    /**
     * Builds the BigTextStyle body. Scores are split on ":": "2:1" gives homeScore "2" and
     * awayScore "1"; "3" has fewer than two parts, so both stay "0"; a null score also leaves both
     * at "0".
     */
    fun buildSummaryText(matchEvent: EventData): String {
        val home = matchEvent.fixtureHomeTeamName
        val away = matchEvent.fixtureAwayTeamName
        var homeScore = "0"
        if (matchEvent.eventScore != null) {
            val score = matchEvent.eventScore
                ?.split(":")?.let { if (it.size >= 2) it[0] else "0" }
            homeScore = score ?: "0"
        }
        var awayScore = "0"
        if (matchEvent.eventScore != null) {
            val score = matchEvent.eventScore
                ?.split(":")?.let { if (it.size >= 2) it[1] else "0" }
            awayScore = score ?: "0"
        }

        // Soccer and basketball share a branch and tennis has its own. Every other sport produces
        // text only while the normalized status is "live".
        return when (matchEvent.fixtureSportId) {
            "sr:sport:1", "sr:sport:2" -> when (matchEvent.type) {
                "EVENT_SCORE" -> {
                    "- $home $homeScore - $awayScore $away \n- ${ApplicationProxy.context.getString(
                        R.string.slc_notify_follow_us
                    )}"
                }

                "EVENT_STATUS" -> {
                    // A null eventStatus skips normalizeStatus and gives null, which falls to the
                    // else branch and produces an empty body.
                    val eventStatus: String? = matchEvent.eventStatus?.let { e ->
                        normalizeStatus(e)
                    }
                    when (eventStatus) {
                        "live" -> {
                            "- $home vs. $away \n- ${ApplicationProxy.context.getString(
                                R.string.slc_notify_follow_us
                            )}"
                        }

                        "finished", "ended" -> {
                            "- $home $homeScore - $awayScore $away"
                        }

                        else -> {
                            ""
                        }
                    }
                }

                "EVENT_MATCH_STATUS" -> {
                    "- $home $homeScore - $awayScore $away \n- ${ApplicationProxy.context.getString(
                        R.string.slc_notify_follow_us
                    )}"
                }

                else -> {
                    ""
                }
            }

            "sr:sport:5" -> when (matchEvent.type) {
                "EVENT_STATUS" -> {
                    val eventStatus: String? = matchEvent.eventStatus?.let { e ->
                        normalizeStatus(e)
                    }
                    when (eventStatus) {
                        "live" -> {
                            "- $home vs. $away \n- ${ApplicationProxy.context.getString(
                                R.string.slc_notify_follow_us
                            )}"
                        }

                        "finished", "ended" -> {
                            // A score part that is not an integer, or a tie such as a missing
                            // score, names no winner and shows both teams instead.
                            val h = homeScore.toIntOrNull()
                            val a = awayScore.toIntOrNull()
                            // With score "1:2", h=1 is less than a=2, so the team-beats format
                            // receives away first and home second; with "6:4" home comes first.
                            if (h == null || a == null || h == a) "- $home vs. $away"
                            else if (h > a) String.format(
                                ApplicationProxy.context.getString(R.string.slc_notify_team_beats)
                                    ?: "", home, away
                            )
                            else String.format(
                                ApplicationProxy.context.getString(R.string.slc_notify_team_beats)
                                    ?: "", away, home
                            )
                        }

                        else -> {
                            ""
                        }
                    }
                }

                "EVENT_MATCH_STATUS" -> {
                    "- $home vs. $away \n- ${ApplicationProxy.context.getString(
                        R.string.slc_notify_follow_us
                    )}"
                }

                else -> {
                    ""
                }
            }

            else -> {
                // Other sports ignore the event type here; only a normalized "live" status
                // produces text.
                val eventStatus: String? = matchEvent.eventStatus?.let { e -> normalizeStatus(e) }
                when (eventStatus) {
                    "live" -> {
                        "- $home vs. $away \n- ${ApplicationProxy.context.getString(R.string.slc_notify_follow_us)}"
                    }

                    else -> {
                        ""
                    }
                }
            }
        }
    }

    /**
     * Supplies the collapsed content text. Compared with the summary it uses a comma instead of a
     * line break and the ellipsize variant of the follow string, and sports other than 1, 2 and 5
     * get "".
     */
    fun buildExpandedText(matchEvent: EventData): String {
        val home = matchEvent.fixtureHomeTeamName
        val away = matchEvent.fixtureAwayTeamName
        var homeScore = "0"
        if (matchEvent.eventScore != null) {
            // Same score split as in buildSummaryText, so "2:1" becomes "2" and "1", and a
            // malformed or null score becomes "0" and "0".
            val score = matchEvent.eventScore
                ?.split(":")?.let { if (it.size >= 2) it[0] else "0" }
            homeScore = score ?: "0"
        }
        var awayScore = "0"
        if (matchEvent.eventScore != null) {
            val score = matchEvent.eventScore?.split(":")?.let { if (it.size >= 2) it[1] else "0" }
            awayScore = score ?: "0"
        }
        return when (matchEvent.fixtureSportId) {
            "sr:sport:5" -> when (matchEvent.type) {
                "EVENT_STATUS" -> {
                    val eventStatus: String? =
                        matchEvent.eventStatus?.let { e -> normalizeStatus(e) }
                    when (eventStatus) {
                        "live" -> {
                            "- " + ApplicationProxy.context.getString(R.string.slc_notify_follow_us)
                        }

                        "finished", "ended" -> {
                            // This is the same comparison as in the summary text. Non-numeric
                            // score parts, a tie or an absent score name no winner.
                            val h = homeScore.toIntOrNull()
                            val a = awayScore.toIntOrNull()
                            // A "0:0" final is a tie, so tennis shows "home vs. away" instead of
                            // naming a winner.
                            if (h == null || a == null || h == a) "- $home vs. $away"
                            else if (h > a) String.format(
                                ApplicationProxy.context.getString(R.string.slc_notify_team_beats)
                                    ?: "", home, away
                            )
                            else String.format(
                                ApplicationProxy.context.getString(R.string.slc_notify_team_beats)
                                    ?: "", away, home
                            )
                        }

                        else -> {
                            ""
                        }
                    }
                }

                "EVENT_MATCH_STATUS" -> {
                    "- $home vs. $away, ${ApplicationProxy.context.getString(
                        R.string.slc_notify_follow_us_ellipsize
                    )}"
                }

                else -> {
                    ""
                }
            }

            "sr:sport:1", "sr:sport:2" -> when (matchEvent.type) {
                "EVENT_SCORE" -> {
                    "- $home $homeScore - $awayScore $away, ${ApplicationProxy.context.getString(
                        R.string.slc_notify_follow_us_ellipsize
                    )}"
                }

                "EVENT_MATCH_STATUS" -> {
                    "- $home $homeScore - $awayScore $away"
                }

                "EVENT_STATUS" -> {
                    val eventStatus: String? =
                        matchEvent.eventStatus?.let { e -> normalizeStatus(e) }
                    when (eventStatus) {
                        "live" -> {
                            "- $home vs. $away, ${ApplicationProxy.context.getString(
                                R.string.slc_notify_follow_us_ellipsize
                            )}"
                        }

                        "finished", "ended" -> {
                            "- $home $homeScore - $awayScore $away"
                        }

                        else -> {
                            ""
                        }
                    }
                }

                else -> {
                    ""
                }
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Returns the middle part of the title. EVENT_MATCH_STATUS passes eventMatchStatus through
     * unchanged and may return null, which buildTitle turns into "".
     */
    fun buildStatusText(matchEvent: EventData): String? {
        when (matchEvent.type) {
            "EVENT_SCORE" -> return LiveScoreNotifier.instance.buildGoalText(matchEvent)
            "EVENT_STATUS" -> {
                // When eventStatus is null, or normalizeStatus gives null, the method returns the
                // raw status or "" at once and skips the mapping below.
                val eventStatus: String =
                    matchEvent.eventStatus?.let { e -> normalizeStatus(e) } ?: return matchEvent.eventStatus ?: ""
                // Finished or ended statuses share one string; live picks a sport-specific string;
                // any other normalized value shows the raw eventStatus text.
                return when (eventStatus) {
                    "finished", "ended" -> ApplicationProxy.context.getString(R.string.slc_notify_final)
                    "live" -> when (matchEvent.fixtureSportId) {
                        "sr:sport:1" -> ApplicationProxy.context.getString(R.string.slc_notify_live)
                        "sr:sport:2" -> ApplicationProxy.context.getString(R.string.slc_notify_live_basket)
                        "sr:sport:5" -> ApplicationProxy.context.getString(R.string.slc_notify_live_tennis)
                        else -> ApplicationProxy.context.getString(R.string.slc_indicator_live)
                    }

                    else -> matchEvent.eventStatus ?: ""
                }
            }
            "EVENT_MATCH_STATUS" -> return matchEvent.eventMatchStatus
        }

        // Reached only for types other than the three above, which showNotification already
        // filters out.
        return matchEvent.eventStatus ?: ""
    }

    /**
     * Short team names win when present; otherwise the full fixture names are used.
     */
    fun buildGoalText(matchEvent: EventData): String? {
        val homeName =
            if (matchEvent.homeShortName.isNullOrEmpty()) matchEvent.fixtureHomeTeamName else matchEvent.homeShortName
        val awayName =
            if (matchEvent.awayShortName.isNullOrEmpty()) matchEvent.fixtureAwayTeamName else matchEvent.awayShortName

        // Only soccer and basketball get the detailed goal line; other sports get the generic goal
        // string.
        val goalText: String = if (matchEvent.fixtureSportId == "sr:sport:2"
            || matchEvent.fixtureSportId == "sr:sport:1"
        ) {
            try {
                var time = ""
                if (!matchEvent.eventPlayedTime.isNullOrEmpty()) {
                    // A played time of "67:12" becomes "(67')". Without a colon the whole value is
                    // used as the minute.
                    matchEvent.eventPlayedTime?.split(":")?.get(0)?.let { minute -> time = "($minute')" }
                }

                var homeScore = "-"
                var awayScore = "-"
                // A score with no ":" makes index 1 throw, and the catch below then falls back to
                // the generic goal string. A null or empty score keeps "-" for both sides.
                if (!TextUtils.isEmpty(matchEvent.eventScore)) {
                    homeScore = matchEvent.eventScore?.split(":")!![0]
                    awayScore = matchEvent.eventScore?.split(":")!![1]
                }
                // The resource string receives five arguments in this order: time, home name, home
                // score, away score, away name.
                ApplicationProxy.context.getString(
                    R.string.slc_notify_title_goal,
                    time,
                    homeName,
                    homeScore,
                    awayScore,
                    awayName
                )
            } catch (e: Exception) {
                ApplicationProxy.context.getString(R.string.slc_goal)
            }
        } else {
            ApplicationProxy.context.getString(R.string.slc_goal)
        }

        return goalText
    }

    /**
     * Character.toChars builds a surrogate pair for a code point above 0xFFFF, so String(...)
     * yields a single character appended after a space.
     */
    fun buildDefaultTitle(): String {
        return ApplicationProxy.context.getString(R.string.slc_notify_default_title) + " " + String(
            Character.toChars(0x1F4E3)
        )
    }

    /**
     * Uses only the short team names. If either is null or empty, every event type falls back to
     * buildDefaultTitle.
     */
    fun buildScoreText(matchEvent: EventData): String? {
        val home = matchEvent.homeShortName
        val away = matchEvent.awayShortName
        var homeScore = "0"
        if (matchEvent.eventScore != null) {
            val score = matchEvent.eventScore?.split(":")?.let { if (it.size >= 2) it[0] else "0" }
            homeScore = score ?: "0"
        }
        var awayScore = "0"
        if (matchEvent.eventScore != null) {
            val score = matchEvent.eventScore?.split(":")?.let { if (it.size >= 2) it[1] else "0" }
            awayScore = score ?: "0"
        }

        return when {
            home.isNullOrEmpty() || away.isNullOrEmpty() -> {
                buildDefaultTitle()
            }
            else -> {
                // Unlike the other builders, EVENT_STATUS here matches the raw eventStatus, so
                // only the exact strings "live", "finished" and "ended" reach these branches. A
                // finished soccer or basketball match is written as "HOME 2 - AWAY 1", and a live
                // tennis match shows the tournament name.
                when (matchEvent.type) {
                    "EVENT_SCORE" -> {
                        // Only soccer gets the minute and score, for example "45' HOME 1 - 0 AWAY"
                        // from played time "45:00" and score "1:0". Basketball and other sports
                        // get the default title.
                        when (matchEvent.fixtureSportId) {
                            "sr:sport:1" -> if (home.isNullOrEmpty() || away.isNullOrEmpty()) {
                                buildDefaultTitle()
                            } else {
                                formatPlayedTime(matchEvent.eventPlayedTime) + " $home $homeScore - $awayScore $away"
                            }
                            else -> buildDefaultTitle()
                        }
                    }
                    "EVENT_STATUS" -> when (matchEvent.eventStatus) {
                        "live" -> when (matchEvent.fixtureSportId) {
                            "sr:sport:5" -> matchEvent.fixtureTournamentName
                            else -> "$home vs. $away"
                        }
                        "finished", "ended" -> when (matchEvent.fixtureSportId) {
                            "sr:sport:1", "sr:sport:2" -> "$home $homeScore - $away $awayScore"
                            "sr:sport:5" -> if (homeScore.toIntOrNull() == null || awayScore.toIntOrNull() == null ||
                                homeScore.toInt() == awayScore.toInt()
                            ) "$home vs. $away"
                            else if (homeScore.toInt() > awayScore.toInt()) String.format(
                                ApplicationProxy.context.getString(R.string.slc_notify_team_beats)
                                    ?: "", home, away
                            )
                            else {
                                // Reached when the away score is greater, for example "4:6", so
                                // the away team is named as the winner.
                                String.format(
                                    ApplicationProxy.context.getString(R.string.slc_notify_team_beats)
                                        ?: "", away, home
                                )
                            }
                            else -> {
                                ""
                            }
                        }
                        else -> ""
                    }
                    "EVENT_MATCH_STATUS" -> {
                        "$home $homeScore - $away $awayScore"
                    }
                    else -> ""
                }
            }
        }
    }

    /**
     * "67:12" gives "67'". A value without a colon, such as "67", and a null or empty value all
     * give "0'".
     */
    fun formatPlayedTime(eventPlayedTime: String?): String {
        return if (TextUtils.isEmpty(eventPlayedTime)) {
            "0'"
        } else {
            eventPlayedTime?.let { e ->
                val parts = e.split(":")
                if (parts.size >= 2) parts[0] + "'" else "0'"
            } ?: "0'"
        }
    }

    /**
     * Returns null for any other sport id, and buildTitle replaces that with "".
     */
    fun sportEmoji(sportID: String?): String? {
        return when (sportID) {
            "sr:sport:1" -> String(Character.toChars(0x26BD))   // soccer
            "sr:sport:5" -> String(Character.toChars(0x1F3BE))  // tennis
            "sr:sport:2" -> String(Character.toChars(0x1F3C0))  // basketball
            "sr:sport:16" -> String(Character.toChars(0x1F3C8)) // american football
            else -> null
        }
    }

    /**
     * The manager is stored on every API level, but channels exist only from API 26. On older
     * versions no channel is created and the channel id passed to the builder is not used.
     */
    fun createNotificationChannel() {
        val context = ApplicationProxy.context
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(
                    "live_score_channel", "Scoreline",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            notificationManager?.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Builds an implicit activity intent whose action is the package name plus ".OPEN_HOME",
     * carrying the match ids, the league name and widget URLs as extras.
     */
    fun buildContentIntent(matchEvent: EventData): PendingIntent {
        val intent = Intent()
        intent.action = ApplicationProxy.context.packageName + ".OPEN_HOME"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("key_tab_index", 0)
        intent.putExtra("MATCH_SPORT_ID", matchEvent.fixtureSportId)
        intent.putExtra("MATCH_EVENT_ID", matchEvent.eventId)
        intent.putExtra("MATCH_LEAGUE", matchEvent.fixtureTournamentName)

        // A null eventId is replaced by "" so that liveStatUrl always receives a non-null id.
        val eventId: String = matchEvent.eventId ?: ""
        intent.putExtra(
            "LIVESCORE_WIDGET_URL",
            liveStatUrl(
                matchEvent.fixtureSportId ?: "",
                eventId,
                "match.lmtPlus"
            )
        )
        // The extra widget URL is added only for soccer and basketball, and a null status is
        // passed as "Unknown".
        if (matchEvent.fixtureSportId == "sr:sport:1" || matchEvent.fixtureSportId == "sr:sport:2") {
            intent.putExtra(
                "LIVESCORE_SPORTY_WIDGET_URL",
                sportWidgetUrl(
                    matchEvent.fixtureSportId ?: "",
                    matchEvent.eventId ?: "",
                    matchEvent.eventStatus ?: "Unknown"
                )
            )
        }
        intent.putExtra(
            "NOTIFICATION",
            AnalyticsEvent.MATCH_DETAIL_NOTIFICATION_CLICKED
        )

        val context: Context = ApplicationProxy.context
        // The notification id is reused as the request code. With FLAG_UPDATE_CURRENT, a later
        // notification for the same event updates this PendingIntent's extras, and every event
        // that falls back to 2001 shares a single PendingIntent.
        val requestId = notificationId(matchEvent)
        return PendingIntent.getActivity(
            context,
            requestId,
            intent,
            withMutability(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    /**
     * An id with exactly three colon-separated parts yields its third part: "x:y:12345" gives
     * 12345. An empty id, or any other number of parts, gives 2001. The third part must parse as
     * an Int.
     */
    fun notificationId(matchEvent: EventData): Int {
        val eventId = matchEvent.eventId ?: ""
        return if (TextUtils.isEmpty(eventId)) {
            2001
        } else {
            val split = eventId.split(":")
            if (split.size == 3) {
                split[2].toInt()
            } else {
                2001
            }
        }
    }

    /**
     * Arguments are positional, so their order must follow the EventData constructor. Keys missing
     * from the map become null, and several positions receive fixed values instead of payload
     * data.
     */
    fun toMatchEvent(data: Map<String, String?>): EventData {
        return EventData(
            data["eventId"],
            data["eventScore"],
            emptyList(),
            data["eventPointScore"],
            data["eventStatus"],
            data["eventMatchStatus"],
            data["eventMatchPeriod"],
            data["fixtureAwayTeamId"],
            data["fixtureAwayTeamName"],
            data["fixtureHomeTeamId"],
            data["fixtureHomeTeamName"],
            "",
            "",
            0,
            data["eventPlayedTime"],
            true,
            data["fixtureTournamentId"],
            data["fixtureTournamentName"],
            data["fixtureSportId"],
            data["homeShortName"],
            data["awayShortName"],
            source = data["source"],
            type = data["type"]
        )
    }
}
