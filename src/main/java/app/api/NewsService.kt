/*
 * Declares the Retrofit endpoints of the news backend, which NewsApiHolder turns into one shared
 * client. Most calls wrap their payload in a Response inside an RxJava Single, so callers check
 * the HTTP status and a possibly absent body after subscribing. Fact and favorite listings come in
 * pairs: a per-sport form filtered by the sportId query, and a mixed-sport form keyed by the theme
 * path segment. Each pair has live, by-timestamp and per-day count variants. Retrofit leaves out a
 * query argument that is null, but a null path value makes the call fail before any request is
 * sent.
 */
package app.api

import app.model.AudioStreamData
import app.model.DailyEventCount
import app.model.EventData
import app.model.FavorLeague
import app.model.FixtureData
import app.model.LiveStreamData
import app.model.SearchInfoItem
import app.model.SearchResult2
import app.model.SportData
import app.model.TournamentData
import retrofit2.Response
import io.reactivex.Single
import com.dorrimex.android.livescore.ui.list.data.MyFavorItemRequest
import com.dorrimex.android.livescore.ui.list.data.NewsData
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NewsService {

    /**
     * The live variant takes only the theme and no timestamp, unlike the dated listing below.
     */
    @GET("news/facts/events/mixed-sport/{theme}/live")
    fun getMixedSportLiveEvents(@Path("theme")theme: String): Single<Response<SportData>>;

    @GET("news/facts/events/mixed-sport/{theme}")
    fun getFactsMixedSportEvents(@Path("theme")theme: String?, @Query("timestamp")timestamp: Long): Single<Response<SportData>>;

    /**
     * Uses the same path as getFactsMixedSportEventCounts but also sends sportId. Retrofit leaves
     * sportId out when it is null, so the two requests are then identical.
     */
    @GET("news/facts/events/mixed-sport/{theme}/counts")
    fun getMixedSportEventCounts(@Path("theme")theme: String?, @Query("timestamp")timestamp: Long, @Query("sportId")sportId: String?): Single<Response<List<DailyEventCount>>>;

    @GET("news/facts/events/live")
    fun getFactsLiveEvents(@Query("sportId")sportId: String): Single<Response<SportData>>;

    /**
     * A null sportId drops that parameter, so only timestamp is left in the query.
     */
    @GET("news/facts/events")
    fun getFactsEvents(@Query("sportId")sportId: String?, @Query("timestamp")timestamp: Long): Single<Response<SportData>>;

    @GET("news/facts/events/counts")
    fun getFactsEventCounts(@Query("sportId")sportId: String?, @Query("timestamp")timestamp: Long): Single<Response<List<DailyEventCount>>>;

    @GET("news/facts/events/mixed-sport/{theme}/counts")
    fun getFactsMixedSportEventCounts(@Path("theme")theme: String?, @Query("timestamp")timestamp: Long): Single<Response<List<DailyEventCount>>>;

    @GET("news/facts/event/{Id}")
    @Headers("Content-Type: application/json")
    fun getFactsEvent(@Path("Id")eventId: String): Single<Response<EventData>>;

    /**
     * Sends the ids as a JSON array body, and the reply is a list of EventData.
     */
    @Headers("Content-Type: application/json")
    @POST("news/facts/events/scores")
    fun postFactsEventScores(@Body eventList: List<String>?): Single<Response<List<EventData>>>;

    /**
     * Unlike the team and league searches, matches come back as one SearchResult2 object rather
     * than a list. League search also requires a non-null keyword.
     */
    @GET("news/search/matches")
    fun searchMatches(@Query("sportId")sportId: String, @Query("keyword")keyword: String?): Single<Response<SearchResult2>>

    @GET("news/search/teams")
    fun searchTeams(@Query("sportId")sportId: String, @Query("keyword")keyword: String?): Single<Response<List<SearchInfoItem>>>;

    @GET("news/search/leagues")
    fun searchLeagues(@Query("sportId")sportId: String, @Query("keyword")keyword: String): Single<Response<List<SearchInfoItem>>>;

    /**
     * Team and tournament fixtures page in two directions using size and flag. A null flag or
     * tournamentId is left out of the query.
     */
    @GET("news/facts/team/{teamID}/events/backward")
    fun getTeamEventsBackward(@Path("teamID")teamID: String, @Query("size")size: Int, @Query("flag")flag: String?, @Query("tournamentId")tournamentId: String?): Single<Response<FixtureData>>;

    @GET("news/facts/team/{teamID}/events/forward")
    fun getTeamEventsForward(@Path("teamID")teamID: String?, @Query("size")size: Int, @Query("flag")flag: String?, @Query("tournamentId")tournamentId: String?): Single<Response<FixtureData>>;

    @GET("news/facts/tournament/{leagueID}/events/forward")
    fun getTournamentEventsForward(@Path("leagueID")leagueID: String?, @Query("size")size: Int, @Query("flag")flag: String?): Single<Response<FixtureData>>;

    @GET("news/facts/tournament/{leagueID}/events/backward")
    fun getTournamentEventsBackward(@Path("leagueID")leagueID: String?, @Query("size")size: Int, @Query("flag")flag: String?): Single<Response<FixtureData>>;

    @GET("news/favorite/mixed-sport/{theme}/matches/live")
    fun getFavoriteMixedSportLiveMatches(@Path("theme")theme: String): Single<Response<SportData>>;

    @GET("news/favorite/matches/live")
    fun getFavoriteMatchesLive(@Query("sportId")sportId: String): Single<Response<SportData>>;

    @GET("news/favorite/matches")
    fun getFavoriteMatches(@Query("sportId")sportId: String?, @Query("timestamp")timestamp: Long): Single<Response<SportData>>;

    @GET("news/favorite/matches/counts")
    fun getFavoriteMatchesCounts(@Query("sportId")sportId: String?, @Query("timestamp")timestamp: Long): Single<Response<List<DailyEventCount>>>;

    @GET("news/favorite/mixed-sport/{theme}/matches")
    fun getFavoriteMixedSportMatches(@Path("theme")theme: String?, @Query("timestamp")timestamp: Long): Single<Response<SportData>>;

    @GET("news/favorite/mixed-sport/{theme}/matches/counts")
    fun getFavoriteMixedSportMatchCounts(@Path("theme")theme: String?, @Query("timestamp")timestamp: Long): Single<Response<List<DailyEventCount>>>;

    /**
     * Adding and removing a favorite return no body, so only the Response status carries meaning.
     */
    @POST("news/favorite/match")
    @Headers("Content-Type: application/json")
    fun postFavoriteMatch(@Body request: MyFavorItemRequest): Single<Response<Void?>>;

    @DELETE("news/favorite/match")
    fun deleteFavoriteMatch(@Query("eventId")eventId: String): Single<Response<Void?>>;

    @GET("news/favorite/teams")
    fun getFavoriteTeams(@Query("sportId")sportId: String): Single<Response<List<TournamentData>>>;

    @GET("news/favorite/leagues")
    fun getFavoriteLeagues(@Query("sportId")sportId: String?): Single<Response<List<FavorLeague>>>;

    /**
     * Looks up by betRadarId rather than by sportId, unlike getFavoriteLeagues.
     */
    @GET("news/favorite/league/list")
    fun getFavoriteLeagueList(@Query("betRadarId")betRadarId: String?): Single<Response<List<FavorLeague>>>;

    @GET("news/favorite/competitor/list")
    fun getFavoriteCompetitorList(@Query("relatedId")relatedId: String?): Single<Response<List<TournamentData>>>;

    /**
     * These two feed calls return FavoriteResponse instead of Response, so their results are
     * unwrapped differently.
     */
    @GET("middle/feed/teamed")
    fun getTeamFeed(@Query("betRadarId")id: String, @Query("flag")flag: String?, @Query("size")size: Int): Single<app.network.model.FavoriteResponse<NewsData>>;

    /**
     * Has the same envelope and paging parameters as getTeamFeed, but the team id goes in the path
     * instead of the query.
     */
    @GET("middle/feed/team/{teamId}/video/backward")
    fun getTeamVideoBackward(@Path("teamId")teamId: String, @Query("flag")flag: String?, @Query("size")size: Int): Single<app.network.model.FavoriteResponse<NewsData>>;

    /**
     * Shares the eventId query with the audio call below but keeps the Response envelope.
     */
    @GET("middle/live-stream/data")
    fun getLiveStreamData(@Query("eventId")eventId: String): Single<Response<LiveStreamData>>;

    /**
     * This is the only call returning a bare model with no Response envelope, and even the Single
     * itself is nullable.
     */
    @GET("middle/live-stream/data/audio")
    fun getLiveStreamAudio(@Query("eventId")eventId: String): Single<AudioStreamData>
}
