/*
 * Plays a live match stream in an ExoPlayer view above a paged list of related items, and stops
 * playback once the stream's scheduled end time passes. onCreate reads the stream URL, end time,
 * date and start time from the launching Intent, builds the player, then starts playback and a
 * lifecycle-bound countdown. onNewIntent repeats these steps for another stream in the same
 * instance. The list comes from EplNewsViewModel, filtered against the current stream's start
 * time. The flags streamEnded and isFullscreen and the value playerHeight are shared by the
 * listener, the timer callback and the fullscreen toggle; the player must be built in initPlayer
 * before playStream, pause, resume or release touch it.
 */
package com.dorrimex.android.news.ui.feed.video

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList

import app.news.adapter.EplAdapter
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import com.dorrimex.android.common.util.LifeCycleCountDownTimer
import com.dorrimex.android.common.widget.SimpleFeedTitleBar
import com.dorrimex.android.news.R
import com.dorrimex.android.news.ui.BaseNewsActivity
import com.dorrimex.android.news.ui.feed.data.EplData

import news.binding.EplFeedVideoBinding as ActivityFeedEplVideoBinding

import app.trackselection.ui.TrackSelectionDialogFragment as CaptionSettingsDialog

import app.common.DimensionUtils.getScreenWidth

import app.ui.ext.hide as visibilityGone
import app.ui.ext.show as visibilityVisible

import common.ui.EmptyLayoutBinder
import common.ui.ToastHelper

import java.util.Calendar

import com.google.android.exoplayer2.source.LoopingMediaSource

import app.news.feed2.FeedItemClickListener

import logging.Logger2 as Logger

import app.feed.model.ViewTypeHolder

import navigation.ChatNavigator

import app.network.model.UiState

import app.news.feed3.EplNewsViewModel

class VideoEplDetailActivity : BaseNewsActivity() {

    /**
     * Ignores modelClass and always builds an EplNewsViewModel, so the unchecked cast only holds
     * when that class is requested, as the viewModels delegate below does.
     */
    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return EplNewsViewModel() as T
        }
    }

    companion object {
        private const val KEY_EPL_STREAMING_START_TIME = "key_epl_streaming_start_time"
        private const val KEY_EPL_STREAMING_END_TIME = "key_epl_streaming_end_time"
        private const val KEY_EPL_STREAMING_URL = "key_epl_streaming_url"
        private const val KEY_EPL_STREAMING_DATE = "key_epl_streaming_date"
        /**
         * Matched as a substring anywhere in the URL by playStream: "…/live.m3u8?token=x" selects
         * HLS, and a URL without it is played as a progressive file.
         */
        private const val M3U8 = "m3u8"
    }

    /**
     * Set by markStreamEnded and cleared only when onNewIntent brings a new URL; while it is true,
     * every player state change calls markStreamEnded again.
     */
    private var streamEnded = false
    /**
     * Blocks a second track dialog from opening; the dialog's dismiss callback clears it.
     */
    private var settingsDialogShowing = false
    private lateinit var player: SimpleExoPlayer
    private lateinit var playerView: PlayerView
    private lateinit var titleBar: SimpleFeedTitleBar
    private lateinit var trackSelector: DefaultTrackSelector
    private lateinit var trackSelectorParameters: DefaultTrackSelector.Parameters
    private var isFullscreen = false
    /**
     * Portrait player height computed once in initPlayer and restored when fullscreen is left.
     */
    private var playerHeight = 0

    private lateinit var binding: ActivityFeedEplVideoBinding
    private lateinit var recommendAdapter: EplAdapter

    private val viewModel by viewModels<EplNewsViewModel> {
        ViewModelFactory()
    }

    private val countDownTimer = LifeCycleCountDownTimer()

    private val playerListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            // The screen stays on only while play is requested in a buffering or ready state; for
            // example, READY with playWhenReady false (set in onPause) lets it sleep.
            playerView.keepScreenOn =
                playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED && playWhenReady
            // Keeps the ended state in force if playback is restarted, e.g. by onResume setting
            // playWhenReady after the stream ended.
            if (streamEnded) {
                markStreamEnded()
            }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
            // Any playback error shows the overlay; only onNewIntent with a new URL hides it
            // again.
            binding.videoErrorView.root.visibilityVisible()
        }
    }

    /**
     * The cast to EplData is unchecked and relies on the view model producing only EplData items;
     * the first list delivered also closes the dialog opened by refreshRecommendations.
     */
    private val pagedListObserver = Observer<PagedList<ViewTypeHolder>> { pagedList ->
        @Suppress("UNCHECKED_CAST")
        recommendAdapter.submitList(pagedList as PagedList<EplData>)
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Idle and Error both show the empty view, but only Error closes the loading dialog; every
     * other state hides the empty view.
     */
    private val emptyStateObserver = Observer<UiState> { state ->
        if (state is UiState.Idle) {
            binding.listEmptyView.root.visibilityVisible()
        } else if (state is UiState.Error) {
            binding.listEmptyView.root.visibilityVisible()
            dismissLoading()
        } else {
            binding.listEmptyView.root.visibilityGone()
        }
    }

    private fun refreshRecommendations() {
        loadingDialog.show()
    }

    private fun setupRecommendList() {
        recommendAdapter = EplAdapter()

        recommendAdapter.setListener(object : FeedItemClickListener<EplData> {
            // Only items with isStarted open a new detail screen (null URL or title become empty
            // strings); all others, including non-EplData items, show a toast.
            override fun onItemClick(item: EplData, view: View, viewType: Int, position: Int) {
                (item as? EplData)?.takeIf { it.isStarted }?.let { data ->
                    ChatNavigator.openEplVideoDetail(
                        data.entryUrl.orEmpty(),
                        data.title.orEmpty(),
                        data.startTime,
                        data.endTime,
                    )
                } ?: run {
                    ToastHelper.showToast(getString(R.string.sns_coming_soon))
                }
            }
        })

        binding.recommendRecycler.setHasFixedSize(true)
        binding.recommendRecycler.adapter = recommendAdapter
    }

    private fun observeViewModel() {
        viewModel.getPagedList().observe(this, pagedListObserver)
        viewModel.getNetworkState().observe(this, emptyStateObserver)
    }

    private fun releasePlayer() {
        player.removeListener(playerListener)
        player.release()
    }

    /**
     * A missing intent or extra gives 0. The predicate is true for every item whose start time
     * differs from the current stream's, so it singles out the match now playing.
     */
    private fun setupStreamStartTime(intent: Intent?) {
        val startTimeExtra = intent?.getLongExtra(KEY_EPL_STREAMING_START_TIME, 0L) ?: 0L
        viewModel.setFilter {
            it.startTime != startTimeExtra
        }
    }

    private fun initPlayer() {
        trackSelectorParameters = DefaultTrackSelector.ParametersBuilder(this).build()
        // The track selector is kept in a field because the settings dialog reads and overrides
        // its tracks.
        trackSelector = DefaultTrackSelector(this)
        trackSelector.parameters = trackSelectorParameters

        // a maximal initial estimate makes adaptive selection start at the highest bitrate
        val bandwidthMeter = DefaultBandwidthMeter.Builder(this)
            .setInitialBitrateEstimate(Int.MAX_VALUE.toLong())
            .build()
        val loadControl = DefaultLoadControl()

        player = SimpleExoPlayer.Builder(this).setLoadControl(loadControl)
            .setBandwidthMeter(bandwidthMeter).setTrackSelector(trackSelector).build()

        player.addListener(playerListener)
        // EventLogger logs player events for debugging, with loading changes muted by the override
        // below.
        player.addAnalyticsListener(object : EventLogger(trackSelector) {
            override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
                // loading changes are not logged
            }
        })


        playerView = findViewById(R.id.player_view)

        // 16:9 height from the screen width; the integer product is taken first, e.g. 1080 gives
        // 9720 / 16f = 607.5, truncated to 607.
        playerHeight = (getScreenWidth() * 9 / 16f).toInt()
        playerView.updateLayoutParams {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = playerHeight
        }

        val settingButton = playerView.findViewById<View>(R.id.exo_setting_button)
        settingButton.setOnClickListener {
            // The button does nothing until the selector has tracks that can be overridden.
            if (!settingsDialogShowing && CaptionSettingsDialog.hasOverridableTracks(trackSelector)) {
                settingsDialogShowing = true
                CaptionSettingsDialog
                    .newInstance(trackSelector) { settingsDialogShowing = false }
                    .show(supportFragmentManager, null)
            }
        }

        val fullscreenButton = playerView.findViewById<View>(R.id.exo_fullscreen_button)
        fullscreenButton.setOnClickListener {
            toggleFullscreen()
        }

        playerView.player = player
        // The view's height is fixed and the video width follows its aspect ratio.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
    }

    private fun initTitleBar() {
        titleBar = findViewById(R.id.title_bar)
        // The right button is shown, but its click handler below does nothing.
        titleBar.bindRightButton()
        titleBar.buttonClickListener = object : SimpleFeedTitleBar.ActionListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {

            }
        }
    }

    private fun playStream(
        streamUrl: String,
        streamEndTime: Long,
    ) {

        val dataSourceFactory = DefaultDataSourceFactory(
            applicationContext,
            Util.getUserAgent(applicationContext, applicationContext.packageName)
        )

        // HLS is chosen by URL text alone; the content type is never probed.
        val mediaSource: MediaSource = if (streamUrl.contains(M3U8)) {
            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(streamUrl.toUri())
        } else {
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(streamUrl.toUri())
        }

        // The source restarts whenever it reaches its end, so finishing the media does not end the
        // stream; the countdown below does.
        val wrappedMediaSource = LoopingMediaSource(mediaSource)

        player.prepare(wrappedMediaSource)
        player.playWhenReady = true

        // time left until the stream's scheduled end
        val countDown = streamEndTime - Calendar.getInstance().timeInMillis

        Logger.tag(VideoEplDetailActivity::class.java.name)
            .log("LifeCycleCountDownTimer - start count down $countDown")

        // The timer is given the activity lifecycle, so its callback is bound to this screen's
        // lifetime.
        countDownTimer.start(
            lifecycle,
            countDown,
        ) {
            Logger.tag(javaClass.name).log("LifeCycleCountDownTimer - onFinish")
            markStreamEnded()
        }
    }

    /**
     * Fullscreen is left first so the overlay appears in the portrait layout. The stop is skipped
     * when nothing is playing, and the early return leaves the overlay text unchanged when the
     * overlay was already visible, e.g. after a playback error or an earlier call.
     */
    private fun markStreamEnded() {
        streamEnded = true
        if (isFullscreen) {
            toggleFullscreen()
        }
        player.takeIf { it.isPlaying }?.stop()
        if (binding.videoErrorView.root.visibility == View.VISIBLE) return
        binding.videoErrorView.root.visibilityVisible()
        binding.debugTextView.setText(R.string.con_live_stream_ended)
    }

    private fun toggleFullscreen() {
        if (isFullscreen) {
            // Clearing the flags to 0 removes the immersive, hidden-navigation and fullscreen
            // flags set when entering.
            window.decorView.systemUiVisibility = 0
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            binding.titleBar.visibilityVisible()

            playerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = playerHeight
            }

            isFullscreen = false
        } else {
            // Sticky immersive mode hides the status and navigation bars, which return only
            // briefly after an edge swipe.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            binding.titleBar.visibilityGone()

            playerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            isFullscreen = true
        }
    }

    /**
     * Back first leaves fullscreen; only a second press closes the screen.
     */
    override fun onBackPressed() {
        if (isFullscreen) {
            toggleFullscreen()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before initPlayer and initTitleBar call findViewById.
        binding = ActivityFeedEplVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EmptyLayoutBinder.apply(
            binding.listEmptyView.root,
            EmptyLayoutBinder.Payload(
                R.drawable.scw_img_phone_number_search_result, R.string.no_content_available, R.color.transparent
            ),
            null
        )
        binding.listEmptyView.root.visibilityGone()
        // swallow clicks on the error overlay
        binding.videoErrorView.root.setOnClickListener { }

        initTitleBar()
        initPlayer()
        // The adapter has to exist before observeViewModel, because the list observer submits
        // pages to it.
        setupRecommendList()
        observeViewModel()
        refreshRecommendations()
        setupStreamStartTime(intent)

        // A missing end time becomes 0, which playStream turns into a negative countdown.
        val streamEndTime = intent.getLongExtra(KEY_EPL_STREAMING_END_TIME, 0L)
        val streamingUrl = intent.getStringExtra(KEY_EPL_STREAMING_URL)
        // Without a URL the player stays idle and no countdown starts.
        streamingUrl?.let { playStream(it, streamEndTime) }

        val streamingDate = intent.getStringExtra(KEY_EPL_STREAMING_DATE)
        streamingDate?.let {
            binding.videoTitleDate.text = it
        }
    }

    override fun onDestroy() {
        // The player is released before the base class finishes destroying the screen.
        releasePlayer()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only a new URL resets the ended flag and overlay and restarts playback; without one the
        // current stream keeps running, while the date, filter and list refresh still apply.
        val streamEndTime = intent?.getLongExtra(KEY_EPL_STREAMING_END_TIME, 0L) ?: 0L
        intent?.getStringExtra(KEY_EPL_STREAMING_URL)?.let {
            streamEnded = false
            binding.videoErrorView.root.visibilityGone()
            playStream(it, streamEndTime)
        }

        intent?.getStringExtra(KEY_EPL_STREAMING_DATE)?.let {
            binding.videoTitleDate.text = it
        }

        setupStreamStartTime(intent)
        viewModel.refresh()
    }

    override fun onPause() {
        super.onPause()
        // Pausing only clears playWhenReady, so the player keeps its buffer and position for
        // onResume.
        player.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        player.playWhenReady = true
    }
}
