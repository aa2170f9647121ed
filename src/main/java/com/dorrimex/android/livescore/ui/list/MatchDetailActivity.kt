/*
 * Builds the match screen from the intent extras, then drives it from SportsViewModel's live data.
 * Event results fill the board and decide which controls show, and taps on those controls ask the
 * view model for streams or follow changes, whose results come back through the same observers.
 * Video goes through two steps, first the provider's access data and then the playable URL, and
 * ends in one shared ExoPlayer.
 */
package com.dorrimex.android.livescore.ui.list

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import app.livescore.viewmodel.SportsViewModel
import app.model.EventData
import app.model.EventResult
import app.model.LiveStreamResult
import app.model.MatchAuthData
import app.model.PerformCredentials
import app.model.PerformResult
import app.model.StreamResult
import app.model.VoidResult
import app.ui.binding.MatchDetailBinding
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.ui.BaseLiveScoreActivity
import com.dorrimex.android.livescore.ui.list.data.MyFavorItemRequest
import common.ui.ToastHelper
import ext.normalizeStatus
import status.ImageStatus

/**
 * A match's screen (every sport but tennis): the score board of the event MATCH_EVENT_ID, the
 * follow star, the live-statistics widget of LIVESCORE_WIDGET_URL under it, and, where the match
 * has them, its live video (the TV icon) and its radio commentary (the radio panel).
 */
class MatchDetailActivity : BaseLiveScoreActivity() {
    private val binding by lazy { MatchDetailBinding.inflate(layoutInflater) }
    private lateinit var matchListViewModel: SportsViewModel
    /**
     * Built on the first playable URL, reused for later ones and released with the screen.
     */
    private var videoPlayer: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.backIcon.setOnClickListener { finish() }
        binding.leagueName.text = intent.getStringExtra("MATCH_LEAGUE")
        // With no URL or an empty one the WebView stays unloaded. The WebViewClient keeps the
        // page's own navigation inside the WebView instead of handing it to a browser.
        intent.getStringExtra("LIVESCORE_WIDGET_URL")?.takeIf { it.isNotEmpty() }?.let { url ->
            binding.widgetView.settings.javaScriptEnabled = true
            binding.widgetView.webChromeClient = WebChromeClient()
            binding.widgetView.webViewClient = WebViewClient()
            binding.widgetView.loadUrl(url)
        }

        // The observers use the activity as their lifecycle owner, so they are only called while
        // it is started and are removed when it is destroyed.
        matchListViewModel = ViewModelProvider(this).get(SportsViewModel::class.java)
        matchListViewModel.eventData.observe(this) { onEventResult(it) }
        matchListViewModel.myFavorMatches.observe(this) { onFavoriteChanged(it, true) }
        matchListViewModel.favorMatchDeletion.observe(this) { onFavoriteChanged(it, false) }
        matchListViewModel.liveStream.observe(this) { onLiveStream(it) }
        // A failed result or a missing HLS URL reaches playVideo as null, which shows the video
        // error.
        matchListViewModel.imgLiveStream.observe(this) { playVideo((it as? StreamResult.Success)?.imgStreamData?.hlsUrl) }
        matchListViewModel.performLiveStream.observe(this) {
            // Only the first launcher's URL is tried; an empty launcher list shows the error view.
            playVideo((it as? PerformResult.Success)?.performData?.launchInfo?.streamLauncher?.firstOrNull()?.launcherURL)
        }
        // A success with no URL does nothing, and states other than success and error are ignored.
        matchListViewModel.radioStream.observe(this) {
            when (it) {
                is ImageStatus.Success -> it.data.data?.let(binding.radioPlaybackPanel::play)
                is ImageStatus.Error -> ToastHelper.showMessage(it.throwable.message)
                else -> {}
            }
        }
        // Without an event id nothing loads and the loading dialog is never shown. onEventResult
        // dismisses it for each result.
        intent.getStringExtra("MATCH_EVENT_ID")?.let {
            loadingDialog.show()
            matchListViewModel.pollEventData(it)
        }
    }

    /**
     * Both players and the WebView are released before the activity is torn down, and the panel
     * also drops its player reference.
     */
    override fun onDestroy() {
        videoPlayer?.release()
        binding.radioPlaybackPanel.release()
        binding.widgetView.onDestroy()
        super.onDestroy()
    }

    private fun onEventResult(result: EventResult) {
        loadingDialog.dismiss()
        when (result) {
            is EventResult.Success -> showEvent(result.eventData)
            is EventResult.Failure -> ToastHelper.showMessage(result.error.message)
        }
    }

    private fun showEvent(event: EventData) {
        binding.homeTeamName.text = event.fixtureHomeTeamName
        binding.awayTeamName.text = event.fixtureAwayTeamName
        // For example, "2:1" becomes "2 - 1", and a null or empty score shows "-".
        binding.gameScore.text = event.eventScore?.takeIf { it.isNotEmpty() }?.replace(":", " - ") ?: "-"
        binding.gamePeriod.text = event.eventStatus
        Glide.with(this).load(event.homeLogoUri.orEmpty()).placeholder(R.drawable.slc_detail_home_icon).into(binding.homeTeamIcon)
        Glide.with(this).load(event.awayLogoUri.orEmpty()).placeholder(R.drawable.slc_detail_away_icon).into(binding.awayTeamIcon)

        // A null status leaves ended false. An ended match hides the star, the TV icon and the
        // radio panel.
        val ended = event.eventStatus?.let { normalizeStatus(it) } in setOf("ended", "finished")
        binding.myFavoriteMatchIcon.visibility = if (ended) View.GONE else View.VISIBLE
        binding.myFavoriteMatchIcon.setImageResource(if (event.myFavorite) R.drawable.slc_ic_star else R.drawable.slc_ic_unstar)
        val eventId = event.eventId.orEmpty()
        binding.stv.visibility = if (!ended && isOffered(event.liveStreamProvider)) View.VISIBLE else View.GONE
        // The click only requests access data; playback follows through liveStream and
        // onLiveStream.
        binding.stv.setOnClickListener { matchListViewModel.fetchLiveStream(eventId) }
        binding.radioPlaybackPanel.visibility = if (!ended && isOffered(event.audioLiveProvider)) View.VISIBLE else View.GONE
        binding.radioPlaybackPanel.setOnClickListener { matchListViewModel.fetchRadioStream(eventId) }
        // The flag is flipped first so that it picks add or delete. The star image changes only
        // when onFavoriteChanged gets a success.
        binding.myFavoriteMatchIcon.setOnClickListener {
            loadingDialog.show()
            event.myFavorite = !event.myFavorite
            if (event.myFavorite) {
                matchListViewModel.addMyFavorMatch2(MyFavorItemRequest(eventId = event.eventId ?: "", sportId = event.fixtureSportId ?: ""))
            } else {
                matchListViewModel.deleteMyFavorMatch2(event.eventId ?: "")
            }
        }
    }

    /** A provider other than "UNAVAILABLE" offers the match's video or radio, as the match list's icons show. */
    private fun isOffered(provider: String?) = provider != null && provider != "UNAVAILABLE"

    /** The stream data is the provider's access: Perform's names its stream, IMG's the matched event. */
    private fun onLiveStream(result: LiveStreamResult) {
        // A failed result or missing data shows the video error and stops here.
        val data = (result as? LiveStreamResult.Success)?.liveStreamData?.data ?: return playVideo(null)
        // The data must be a JSON object string; parseString or asJsonObject throws on anything
        // else.
        val access = JsonParser.parseString(data).asJsonObject
        // For example, {"streamUuid": ...} goes to the Perform lookup and any other object goes to
        // the IMG lookup. Both answer through the observers set in onCreate.
        if (access.has("streamUuid")) {
            matchListViewModel.getPerformLiveStream(Gson().fromJson(access, PerformCredentials::class.java))
        } else {
            matchListViewModel.loadImgStream(Gson().fromJson(access, MatchAuthData::class.java))
        }
    }

    /** Plays the video stream at url in the player; without one, the video error shows. */
    private fun playVideo(url: String?) {
        binding.videoErrorView.root.visibility = if (url.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (url.isNullOrEmpty()) return
        // The player is attached to playerView once, when it is created. Later calls swap the
        // media item on the same player.
        val player = videoPlayer ?: SimpleExoPlayer.Builder(this).build().also {
            videoPlayer = it
            binding.playerView.player = it
        }
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
    }

    /**
     * Shared by the add and delete observers: added picks both the message and the star image.
     */
    private fun onFavoriteChanged(result: VoidResult, added: Boolean) {
        loadingDialog.dismiss()
        when (result) {
            is VoidResult.Failure -> ToastHelper.showMessage(result.error.message)
            is VoidResult.Empty -> {
                ToastHelper.showToast(getString(if (added) R.string.slc_add_my_favor else R.string.slc_delete_my_favor))
                binding.myFavoriteMatchIcon.setImageResource(if (added) R.drawable.slc_ic_star else R.drawable.slc_ic_unstar)
            }
        }
    }
}
