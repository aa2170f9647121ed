/*
 * Gson model of one event record: scores, status and period, both teams with names, short names
 * and logos, tournament, sport, start and played time, a favourite flag, and the live stream and
 * audio providers with their time window.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Each property reads the JSON key in its annotation, so audioLiveProvider comes from
 * "audioLiveProviderEnum"; source and type have no annotation and use their own names as keys.
 * Scores, status and played time are strings, and eventGameScore is a list of strings. The start
 * time and both stream times are Long values defaulting to 0, and myFavorite is a non-null
 * Boolean.
 */
data class EventData(
    @SerializedName("eventId") val eventId: String?,
    @SerializedName("eventScore") var eventScore: String?,
    @SerializedName("eventGameScore") var eventGameScore: List<String>?,
    @SerializedName("eventPointScore") var eventPointScore: String?,
    @SerializedName("eventStatus") var eventStatus: String?,
    @SerializedName("eventMatchStatus") var eventMatchStatus: String?,
    @SerializedName("eventMatchPeriod") var eventMatchPeriod: String?,
    @SerializedName("fixtureAwayTeamId") var fixtureAwayTeamId: String?,
    @SerializedName("fixtureAwayTeamName") var fixtureAwayTeamName: String?,
    @SerializedName("fixtureHomeTeamId") var fixtureHomeTeamId: String?,
    @SerializedName("fixtureHomeTeamName") var fixtureHomeTeamName: String?,
    @SerializedName("homeLogoUri") var homeLogoUri: String?,
    @SerializedName("awayLogoUri") var awayLogoUri: String?,
    @SerializedName("fixtureStartTime") var fixtureStartTime: Long = 0,
    @SerializedName("eventPlayedTime") var eventPlayedTime: String?,
    @SerializedName("myFavorite") var myFavorite: Boolean,
    @SerializedName("fixtureTournamentId") var fixtureTournamentId: String?,
    @SerializedName("fixtureTournamentName") var fixtureTournamentName: String?,
    @SerializedName("fixtureSportId") var fixtureSportId: String?,
    @SerializedName("homeShortName") var homeShortName: String?,
    @SerializedName("awayShortName") var awayShortName: String?,
    @SerializedName("liveStreamProvider") val liveStreamProvider: String? = null,
    @SerializedName("audioLiveProviderEnum") val audioLiveProvider: String? = null,
    @SerializedName("liveStreamStartTime") val liveStreamStartTime: Long = 0,
    @SerializedName("liveStreamEndTime") val liveStreamEndTime: Long = 0,
    var source: String?,
    var type: String?
)
