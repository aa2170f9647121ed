/*
 * Fetches sports events, daily counts, fixtures, favourites, search results and stream details
 * from three API services, and publishes each outcome into a LiveData field as a Success or
 * Failure wrapper for the UI to observe. Private selector helpers send the "olympic" sport id to
 * mixed-sport endpoints and every other id to per-sport endpoints. The public methods subscribe to
 * those singles and register each subscription through addTo. Some methods write the same
 * LiveData, so whichever response arrives last is what observers see. startEventPolling is the
 * only repeating request, and it hands its disposable back to the caller.
 */
package app.livescore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.LivestreamApiHolder
import app.api.PerformApiHolder
import app.api.NewsApiHolder as SportyApiHolder
import app.model.AudioStreamData
import app.model.EventData
import app.model.EventResult
import app.model.EventResult2
import app.model.EventsResult
import app.model.FavorLeague
import app.model.FavorLeagueState
import app.model.FavorTeamState
import app.model.FixtureData
import app.model.FixtureResult
import status.ImageStatus
import app.model.SearchResult2 as KeywordSearchData
import app.model.LiveStreamData
import app.model.LiveStreamResult
import app.model.MatchAuthData
import app.model.PerformCredentials
import app.model.PerformData
import app.model.PerformResult
import app.model.SearchInfoItem
import app.model.SearchResult
import app.model.SearchState
import app.model.SportData
import app.model.SportState
import app.model.StreamData
import app.model.StreamResult
import app.model.DailyEventCount
import app.model.TournamentData
import app.model.VoidResult
import app.network.ApiResponseCallback
import app.network.ErrorResponse
import app.ui.ext.applySchedulers
import viewmodel.BaseViewModel
import app.label.DefaultLabelProvider
import com.dorrimex.android.livescore.ui.list.data.MyFavorItemRequest
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.observers.DisposableObserver
import java.util.concurrent.TimeUnit
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

class SportsViewModel : BaseViewModel() {
    /**
     * Public MutableLiveData fields are written by the request methods below. sportData is filled
     * by both pollSportData and pollOlympicsSportData, and liveSportData by both pollLiveSportData
     * and pollOlympicsLiveSports, so an observer cannot tell from the value which call produced
     * it.
     */
    val sportData = MutableLiveData<SportState>()
    val liveSportData = MutableLiveData<SportState>()
    val favorSportData = MutableLiveData<SportState>()
    val favorLiveSportData = MutableLiveData<SportState>()
    /**
     * Holds a single event loaded by pollEventData; the batch refreshed by polling goes to
     * eventUpdates instead.
     */
    val eventData = MutableLiveData<EventResult>()
    val favorTeams = MutableLiveData<FavorTeamState>()
    val favorLeagues = MutableLiveData<FavorLeagueState>()
    /**
     * The four fixture fields split team and league fixtures by direction, and each one is written
     * by exactly one pollTeam or pollLeague method.
     */
    val forwardFixtures = MutableLiveData<FixtureResult>()
    val backwardFixtures = MutableLiveData<FixtureResult>()
    val leagueForwardFixtures = MutableLiveData<FixtureResult>()
    val leagueBackwardFixtures = MutableLiveData<FixtureResult>()
    val teamsOfLeague = MutableLiveData<FavorTeamState>()
    /**
     * These two fields receive VoidResult.Empty rather than a Success value, because add and
     * delete requests are handled as body-less responses.
     */
    val myFavorMatches = MutableLiveData<VoidResult>()
    val favorMatchDeletion = MutableLiveData<VoidResult>()
    /**
     * Match search results land here, while team and league searches go to the two SearchState
     * fields below.
     */
    val keywordResult = MutableLiveData<SearchResult>()
    val teamsKeywordResult = MutableLiveData<SearchState>()
    val leaguesKeywordResult = MutableLiveData<SearchState>()
    val leagueList = MutableLiveData<FavorLeagueState>()
    val liveStream = MutableLiveData<LiveStreamResult>()
    val performLiveStream = MutableLiveData<PerformResult>()
    val imgLiveStream = MutableLiveData<StreamResult>()
    /**
     * Types 0 and 2 of fetchMonthlyEventCounts both write monthlyEventCount; only type 1 writes
     * monthlyEventCountAlt.
     */
    val monthlyEventCount = MutableLiveData<EventsResult>()
    val monthlyEventCountAlt = MutableLiveData<EventsResult>()

    /**
     * Backing field, exposed read-only through pollingEnabled. The init block starts it at false,
     * and startPolling is the only code here that changes it, setting it to true.
     */
    private val pollingEnabledMutable = MutableLiveData<Boolean>()
    val pollingEnabled: LiveData<Boolean> = pollingEnabledMutable

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this runs after
     * the fields above and before eventUpdatesMutable and radioStreamMutable below are created.
     */
    init {
        pollingEnabledMutable.value = false
    }

    /**
     * Written only by updateLiveData, and through postValue, because its callbacks run on an io
     * thread.
     */
    private val eventUpdatesMutable = MutableLiveData<EventResult2>()
    val eventUpdates: LiveData<EventResult2> = eventUpdatesMutable

    /**
     * Moves through Loading and then Success or Error, driven only by fetchRadioStream.
     */
    private val radioStreamMutable = MutableLiveData<ImageStatus<AudioStreamData>>()
    val radioStream: LiveData<ImageStatus<AudioStreamData>> = radioStreamMutable

    /**
     * Only flips the flag that pollingEnabled observers see; it does not call startEventPolling or
     * start any request.
     */
    fun startPolling() {
        pollingEnabledMutable.value = true
    }

    /**
     * Selects the live favourite-matches source. "olympic" goes to the mixed-sport endpoint with
     * the same id, and any other id goes to the per-sport endpoint. Used by pollFavorLiveSports.
     */
    private fun fetchSportSource(sportID: String): Single<Response<SportData>> {
        return if (sportID == "olympic") {
            SportyApiHolder.service.getFavoriteMixedSportLiveMatches("olympic")
        } else {
            SportyApiHolder.service.getFavoriteMatchesLive(sportID)
        }
    }

    /**
     * Favourite match counts per day at the given timestamp, used by fetchMonthlyEventCounts type
     * 1. For example, sportID "tennis" calls getFavoriteMatchesCounts("tennis", timestamp), while
     * "olympic" calls the mixed-sport counts.
     */
    private fun monthlyCountSourceAlt(sportID: String, timestamp: Long): Single<Response<List<DailyEventCount>>> {
        return if (sportID == "olympic") {
            SportyApiHolder.service.getFavoriteMixedSportMatchCounts("olympic", timestamp)
        } else {
            SportyApiHolder.service.getFavoriteMatchesCounts(sportID, timestamp)
        }
    }

    /**
     * Takes no sport id and always queries the "olympic" mixed sport. The label is read twice:
     * once for the test and again as the third argument of the labelled call.
     */
    fun olympicMonthlySource(timestamp: Long): Single<Response<List<DailyEventCount>>> {
        // The default label decides between the olympic and the labelled endpoint
        return if (DefaultLabelProvider.getLabel() == "olympic") {
            SportyApiHolder.service.getFavoriteMixedSportMatchCounts("olympic", timestamp)
        } else {
            SportyApiHolder.service.getMixedSportEventCounts("olympic", timestamp, DefaultLabelProvider.getLabel())
        }
    }

    /**
     * Counts from the facts endpoints rather than the favourite ones, used by
     * fetchMonthlyEventCounts type 2.
     */
    private fun monthlyCountSource(sportID: String, timestamp: Long): Single<Response<List<DailyEventCount>>> {
        return if (sportID == "olympic") {
            SportyApiHolder.service.getFactsMixedSportEventCounts("olympic", timestamp)
        } else {
            SportyApiHolder.service.getFactsEventCounts(sportID, timestamp)
        }
    }

    /**
     * Events at the given timestamp from the facts endpoints, used by pollSportData. For "olympic"
     * it makes the same request that pollOlympicsSportData makes directly.
     */
    private fun sportDataSource(sportID: String, timestamp: Long): Single<Response<SportData>> {
        return if (sportID == "olympic") {
            SportyApiHolder.service.getFactsMixedSportEvents("olympic", timestamp)
        } else {
            SportyApiHolder.service.getFactsEvents(sportID, timestamp)
        }
    }

    /**
     * Favourite matches at the given timestamp, used by pollFavorSportData.
     */
    private fun sportDataSourceAlt(sportID: String, timestamp: Long): Single<Response<SportData>> {
        return if (sportID == "olympic") {
            SportyApiHolder.service.getFavoriteMixedSportMatches("olympic", timestamp)
        } else {
            SportyApiHolder.service.getFavoriteMatches(sportID, timestamp)
        }
    }

    /**
     * Live events, used by pollLiveSportData. For "olympic" it reaches the same endpoint that
     * pollOlympicsLiveSports calls directly.
     */
    private fun sportSource(sportID: String): Single<Response<SportData>> {
        return if (sportID == "olympic") {
            SportyApiHolder.service.getMixedSportLiveEvents("olympic")
        } else {
            SportyApiHolder.service.getFactsLiveEvents(sportID)
        }
    }


    /**
     * Picks both the source and the target field from type. Type 0 uses olympicMonthlySource and
     * ignores sportID. Type 1 uses the favourite counts and writes monthlyEventCountAlt. Type 2
     * uses the facts counts. Any other type matches no branch, so no request is made and no
     * LiveData changes.
     */
    fun fetchMonthlyEventCounts(sportID: String, timestamp: Long, type: Int) {
        when (type) {
            0 -> olympicMonthlySource(timestamp)
                .applySchedulers(scheduler)
                .subscribeWith(object : ApiResponseCallback<List<DailyEventCount>>(allowEmptyData = false) {
                    // Each override calls super first, so the base callback's handling runs before
                    // the result is published to the LiveData.
                    override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                        super.onFailure(code, errorResponse)
                        // The failure keeps the code and the parsed ErrorResponse together, so
                        // observers receive both in one value.
                        monthlyEventCount.value = EventsResult.Failure(code, errorResponse)
                    }

                    override fun onDataReceived(items: List<DailyEventCount>) {
                        super.onDataReceived(items)
                        monthlyEventCount.value = EventsResult.Success(items)
                    }
                }).addTo()

            // Type 1 is the only branch that writes monthlyEventCountAlt, so observers of that
            // field see only favourite counts.
            1 -> monthlyCountSourceAlt(sportID, timestamp)
                .applySchedulers(scheduler)
                .subscribeWith(object : ApiResponseCallback<List<DailyEventCount>>(allowEmptyData = false) {
                    override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                        super.onFailure(code, errorResponse)
                        monthlyEventCountAlt.value = EventsResult.Failure(code, errorResponse)
                    }

                    override fun onDataReceived(items: List<DailyEventCount>) {
                        super.onDataReceived(items)
                        monthlyEventCountAlt.value = EventsResult.Success(items)
                    }
                }).addTo()

            // Type 2 shares monthlyEventCount with type 0. If a type 0 and a type 2 request are in
            // flight together, the field ends up holding whichever finishes last.
            2 -> monthlyCountSource(sportID, timestamp)
                .applySchedulers(scheduler)
                .subscribeWith(object : ApiResponseCallback<List<DailyEventCount>>(allowEmptyData = false) {
                    override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                        super.onFailure(code, errorResponse)
                        monthlyEventCount.value = EventsResult.Failure(code, errorResponse)
                    }

                    override fun onDataReceived(items: List<DailyEventCount>) {
                        super.onDataReceived(items)
                        monthlyEventCount.value = EventsResult.Success(items)
                    }
                }).addTo()
        }
    }

    // Refreshes the given events every 10 seconds
    fun startEventPolling(eventList: List<String>): DisposableObserver<Long> {
        // Interval with an initial delay of 0 ticks at once and then every 10 seconds, so ticks 0,
        // 1 and 2 fire at 0 s, 10 s and 20 s. Each tick starts a fresh score request for the same
        // eventList. The returned observer is not passed to addTo, so the caller must dispose it
        // to stop the ticks.
        val disposable =
            Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(object : DisposableObserver<Long>() {
                    // Runs on an io thread and does not wait for the previous request, so a slow
                    // response can overlap the next tick.
                    override fun onNext(t: Long) {
                        updateLiveData(eventList)
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                    }
                })

        return disposable
    }

    /**
     * Posts all the event ids in one request and publishes the whole returned list, or the
     * failure, to eventUpdates. Subscription and callbacks both run on io threads, where setting
     * LiveData.value directly would throw, so postValue is required. The Boolean returned is
     * whatever addTo returns.
     */
    private fun updateLiveData(eventList: List<String>): Boolean {
        return SportyApiHolder.service.postFactsEventScores(eventList)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(object : ApiResponseCallback<List<EventData>>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    eventUpdatesMutable.postValue(EventResult2.Failure(code, errorResponse))
                }

                override fun onDataReceived(items: List<EventData>) {
                    super.onDataReceived(items)
                    eventUpdatesMutable.postValue(EventResult2.Success(items))
                }
            }).addTo()
    }


    /**
     * Requests stream details using the matched event id, operator id, auth value and timestamp
     * carried by the MatchAuthData, and publishes the outcome to imgLiveStream.
     */
    fun loadImgStream(imgParser: MatchAuthData): Boolean {
        return LivestreamApiHolder.service.fetchStreamInfo(
            imgParser.matchedEventId,
            imgParser.operatorId, imgParser.auth, imgParser.timestamp
        ).applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<StreamData>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    imgLiveStream.value = StreamResult.Failure(code, errorResponse)
                }

                override fun onDataReceived(items: StreamData) {
                    super.onDataReceived(items)
                    imgLiveStream.value = StreamResult.Success(items)
                }
            }).addTo()
    }

    /**
     * Uses the same facts source as sportDataSource, but subscribes and observes on io threads, so
     * results reach sportData through postValue and the method can be called from a non-main
     * thread.
     */
    fun pollSportData(sportID: String, timeStamp: Long): Boolean {
        return sportDataSource(sportID, timeStamp).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(object : ApiResponseCallback<SportData>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    sportData.postValue(SportState.Failure(code, errorResponse))
                }

                override fun onDataReceived(items: SportData) {
                    super.onDataReceived(items)
                    sportData.postValue(SportState.Success(items))
                }
            }).addTo()
    }

    /**
     * Builds the authorization argument by prefixing the OAuth token, so a token "abc" is sent as
     * "Bearer abc". The second argument is a fixed string, and the outlet key and stream uuid come
     * from the credentials.
     */
    fun getPerformLiveStream(performParser: PerformCredentials): Boolean {
        return PerformApiHolder.service.getPerformLiveStream(
            "Bearer ${performParser.oauthToken}", "www.bookmaker.example",
            performParser.outletKey, performParser.streamUuid
        )
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<PerformData>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    performLiveStream.value = PerformResult.Failure(code, errorResponse)
                }

                override fun onDataReceived(items: PerformData) {
                    super.onDataReceived(items)
                    performLiveStream.value = PerformResult.Success(items)
                }
            }).addTo()
    }

    /**
     * Uses plain success and error lambdas instead of ApiResponseCallback. A failure therefore
     * arrives as the raw Throwable inside ImageStatus.Error, rather than as a code and an
     * ErrorResponse.
     */
    fun fetchRadioStream(eventID: String): Boolean {
        return SportyApiHolder.service.getLiveStreamAudio(eventID)
            .applySchedulers(scheduler)
            // Report loading as soon as the request is subscribed
            .doOnSubscribe { radioStreamMutable.postValue(ImageStatus.Loading) }
            .subscribe({
                // Setting value directly requires the main thread, so the scheduler passed to
                // applySchedulers must deliver results there.
                radioStreamMutable.value = ImageStatus.Success(it)
            }, {
                radioStreamMutable.value = ImageStatus.Error(it)
            }).addTo()
    }


    /**
     * The keyword may be null and is forwarded unchanged. Results go to teamsKeywordResult, which
     * is kept apart from league searches.
     */
    fun searchTeams(sportID: String, keyword: String?): Boolean {
        return SportyApiHolder.service.searchTeams(sportID, keyword)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<List<SearchInfoItem>>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    teamsKeywordResult.value = SearchState.Failure(code, errorResponse)
                }

                override fun onDataReceived(items: List<SearchInfoItem>) {
                    super.onDataReceived(items)
                    teamsKeywordResult.value = SearchState.Success(items)
                }
            }).addTo()
    }

    /**
     * Unlike searchTeams, the keyword here is non-null. Results go to leaguesKeywordResult.
     */
    fun searchLeaguesKeyword(sportID: String, keyword: String): Boolean {
        return SportyApiHolder.service.searchLeagues(sportID, keyword)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<List<SearchInfoItem>>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    leaguesKeywordResult.value = SearchState.Failure(code, errorResponse)

                }

                override fun onDataReceived(items: List<SearchInfoItem>) {
                    super.onDataReceived(items)
                    leaguesKeywordResult.value = SearchState.Success(items)
                }
            }).addTo()
    }

    /**
     * Loads the league list for the given id into leagueList, which is a separate field from
     * favorLeagues even though both hold a FavorLeagueState.
     */
    fun pollLeagueList(betRadarId: String): Boolean {
        return SportyApiHolder.service.getFavoriteLeagueList(betRadarId)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<List<FavorLeague>>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    leagueList.value = FavorLeagueState.Failure(code, errorResponse)
                }

                override fun onDataReceived(items: List<FavorLeague>) {
                    super.onDataReceived(items)
                    leagueList.value = FavorLeagueState.Success(items)
                }
            }).addTo()
    }


    /**
     * Publishes the event's stream data to liveStream; the audio stream for the same event is
     * fetched separately by fetchRadioStream.
     */
    fun fetchLiveStream(eventID: String): Boolean {
        return SportyApiHolder.service.getLiveStreamData(eventID)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<LiveStreamData>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    liveStream.value = LiveStreamResult.Failure(code, errorResponse)
                }

                override fun onDataReceived(items: LiveStreamData) {
                    super.onDataReceived(items)
                    liveStream.value = LiveStreamResult.Success(items)
                }
            }).addTo()
    }

    /**
     * The callback is built with true, so an empty body counts as success. Only onFailure and
     * onEmptyResponse are overridden, so a successful add is published as VoidResult.Empty and
     * there is no onDataReceived override.
     */
    fun addMyFavorMatch2(data: MyFavorItemRequest): Boolean {
        return SportyApiHolder.service.postFavoriteMatch(data)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<Void?>(true) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    myFavorMatches.value = VoidResult.Failure(code, errorResponse)
                }

                override fun onEmptyResponse() {
                    super.onEmptyResponse()
                    myFavorMatches.value = VoidResult.Empty
                }

            }).addTo()
    }


    /**
     * The keyword may be null. The response type, imported under the KeywordSearchData alias, is
     * wrapped in SearchResult for keywordResult.
     */
    fun searchKeyword2(sportID: String, keyword: String?): Boolean {
        return SportyApiHolder.service.searchMatches(sportID, keyword)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<KeywordSearchData>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    keywordResult.value = (SearchResult.Failure(code, errorResponse))
                }

                override fun onDataReceived(items: KeywordSearchData) {
                    super.onDataReceived(items)
                    keywordResult.value = (SearchResult.Success(items))
                }
            }).addTo()
    }

    /**
     * Uses the same empty-body handling as addMyFavorMatch2, but publishes to favorMatchDeletion,
     * so add and delete outcomes can be observed separately.
     */
    fun deleteMyFavorMatch2(matchID: String): Boolean {
        return SportyApiHolder.service.deleteFavoriteMatch(matchID)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<Void?>(true) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    favorMatchDeletion.value = (VoidResult.Failure(code, errorResponse))
                }

                override fun onEmptyResponse() {
                    super.onEmptyResponse()
                    favorMatchDeletion.value = (VoidResult.Empty)
                }
            }).addTo()
    }

    /**
     * Routes through sportSource and writes liveSportData, the field that pollOlympicsLiveSports
     * also writes.
     */
    fun pollLiveSportData(sportID: String): Boolean {
        return sportSource(sportID)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<SportData>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    liveSportData.value = (SportState.Failure(code, errorResponse))
                }

                override fun onDataReceived(items: SportData) {
                    super.onDataReceived(items)
                    liveSportData.value = (SportState.Success(items))
                }
            }).addTo()
    }

    /**
     * Favourite matches at a timestamp go to favorSportData, which is kept apart from the
     * facts-based sportData.
     */
    fun pollFavorSportData(sportID: String, timeStamp: Long): Boolean {
        return sportDataSourceAlt(sportID, timeStamp)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<SportData>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    favorSportData.value = (SportState.Failure(code, errorResponse))
                }

                override fun onDataReceived(items: SportData) {
                    super.onDataReceived(items)
                    favorSportData.value = SportState.Success(items)
                }
            }).addTo()
    }

    /**
     * Live favourite matches go to favorLiveSportData through fetchSportSource's "olympic"
     * routing.
     */
    fun pollFavorLiveSports(sportID: String): Boolean {
        return fetchSportSource(sportID)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<SportData>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    favorLiveSportData.value = (SportState.Failure(code, errorResponse))
                }

                override fun onDataReceived(items: SportData) {
                    super.onDataReceived(items)
                    favorLiveSportData.value = SportState.Success(items)
                }
            }).addTo()
    }

    /**
     * Makes the same request as pollLiveSportData("olympic") and writes the same liveSportData
     * field.
     */
    fun pollOlympicsLiveSports(): Boolean {
        return SportyApiHolder.service.getMixedSportLiveEvents("olympic")
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<SportData>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    liveSportData.value = (SportState.Failure(code, errorResponse))
                }

                override fun onDataReceived(items: SportData) {
                    super.onDataReceived(items)
                    liveSportData.value = SportState.Success(items)
                }
            }).addTo()
    }

    /**
     * Makes the same request as pollSportData("olympic"), with the same io threading and postValue
     * into sportData.
     */
    fun pollOlympicsSportData(timeStamp: Long): Boolean {
        return SportyApiHolder.service.getFactsMixedSportEvents("olympic", timeStamp)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(object : ApiResponseCallback<SportData>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    sportData.postValue(SportState.Failure(code, errorResponse))
                }

                override fun onDataReceived(items: SportData) {
                    super.onDataReceived(items)
                    sportData.postValue(SportState.Success(items))
                }
            }).addTo()
    }

    /**
     * Loads one event by id into eventData. A failure replaces any earlier success held there.
     */
    fun pollEventData(eventID: String): Boolean {
        return SportyApiHolder.service.getFactsEvent(eventID)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<EventData>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    eventData.value = (EventResult.Failure(code, errorResponse))
                }

                override fun onDataReceived(items: EventData) {
                    super.onDataReceived(items)
                    eventData.value = (EventResult.Success(items))
                }
            })
            .addTo()
    }

    /**
     * The favourite teams come back as a list of TournamentData, wrapped as FavorTeamState for
     * favorTeams.
     */
    fun pollFavorTeams(sportID: String): Boolean {
        return SportyApiHolder.service.getFavoriteTeams(sportID)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<List<TournamentData>>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    favorTeams.value = (FavorTeamState.Failure(code, errorResponse))
                }

                override fun onDataReceived(items: List<TournamentData>) {
                    super.onDataReceived(items)
                    favorTeams.value = (FavorTeamState.Success(items))
                }
            }).addTo()
    }

    fun pollFavorLeagues(sportID: String): Boolean {
        return SportyApiHolder.service.getFavoriteLeagues(sportID)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<List<FavorLeague>>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    favorLeagues.value = (FavorLeagueState.Failure(code, errorResponse))
                }

                override fun onDataReceived(items: List<FavorLeague>) {
                    super.onDataReceived(items)
                    favorLeagues.value = (FavorLeagueState.Success(items))
                }
            }).addTo()
    }

    /**
     * flag and leagueID may be null and are forwarded as given, with a fixed 10 between the team
     * id and the flag. Results go to forwardFixtures.
     */
    fun pollTeamForwardFixtures(teamID: String, flag: String?, leagueID: String?): Boolean {
        return SportyApiHolder.service.getTeamEventsForward(
            teamID,
            10,
            flag, leagueID
        )
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<FixtureData>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    forwardFixtures.value = FixtureResult.Failure(code, errorResponse)
                }

                override fun onDataReceived(items: FixtureData) {
                    super.onDataReceived(items)
                    forwardFixtures.value = (FixtureResult.Success(items))
                }
            }).addTo()
    }

    /**
     * Mirrors pollTeamForwardFixtures with the backward endpoint and backwardFixtures, so both
     * directions can load at once without overwriting each other.
     */
    fun pollTeamBackwardFixtures(teamID: String, flag: String?, leagueID: String?): Boolean {
        return SportyApiHolder.service.getTeamEventsBackward(
            teamID,
            10,
            flag, leagueID
        )
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<FixtureData>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    backwardFixtures.value = (FixtureResult.Failure(code, errorResponse))
                }

                override fun onDataReceived(items: FixtureData) {
                    super.onDataReceived(items)
                    backwardFixtures.value = (FixtureResult.Success(items))
                }
            }).addTo()
    }

    /**
     * Same shape as the team fixture calls but keyed by league id, with no league filter argument.
     * Results go to leagueForwardFixtures.
     */
    fun pollLeagueForwardFixtures(leagueID: String, flag: String?): Boolean {
        return SportyApiHolder.service.getTournamentEventsForward(
            leagueID,
            10,
            flag
        )
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<FixtureData>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    leagueForwardFixtures.value = FixtureResult.Failure(code, errorResponse)
                }

                override fun onDataReceived(items: FixtureData) {
                    super.onDataReceived(items)
                    leagueForwardFixtures.value = FixtureResult.Success(items)
                }
            }).addTo()
    }

    /**
     * Backward counterpart of pollLeagueForwardFixtures, publishing to leagueBackwardFixtures.
     */
    fun pollLeagueBackwardFixtures(leagueID: String, flag: String?): Boolean {
        return SportyApiHolder.service.getTournamentEventsBackward(
            leagueID,
            10,
            flag
        )
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<FixtureData>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    leagueBackwardFixtures.value = FixtureResult.Failure(code, errorResponse)
                }

                override fun onDataReceived(items: FixtureData) {
                    super.onDataReceived(items)
                    leagueBackwardFixtures.value = FixtureResult.Success(items)
                }
            }).addTo()
    }

    /**
     * relateId may be null and is forwarded unchanged. Results go to teamsOfLeague, which shares
     * its state type with favorTeams but is a separate field.
     */
    fun pollTeamsOfLeague(relateId: String?): Boolean {
        return SportyApiHolder.service.getFavoriteCompetitorList(relateId)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<List<TournamentData>>(allowEmptyData = false) {
                override fun onFailure(code: Int, errorResponse: ErrorResponse) {
                    super.onFailure(code, errorResponse)
                    teamsOfLeague.value = FavorTeamState.Failure(code, errorResponse)
                }

                override fun onDataReceived(items: List<TournamentData>) {
                    super.onDataReceived(items)
                    teamsOfLeague.value = FavorTeamState.Success(items)
                }
            }).addTo()
    }
}
